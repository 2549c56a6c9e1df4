package com.example.uniplugin_homevideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.example.uniplugin_homevideo.adapter.CustLoadingFooter;
import com.example.uniplugin_homevideo.adapter.DataAdapter;
import com.example.uniplugin_homevideo.adapter.NetworkUtils;
import com.example.uniplugin_homevideo.bean.NewsBean;
import com.example.uniplugin_homevideo.customview.CustomToolBar;
import com.example.uniplugin_homevideo.customview.OnPagerListener;
import com.example.uniplugin_homevideo.customview.PagerLayoutManager;
import com.example.uniplugin_homevideo.httpapi.BaseObserver;
import com.example.uniplugin_homevideo.httpapi.ApiHelper;
import com.example.uniplugin_homevideo.httpapi.RxExceptionUtil;
import com.example.uniplugin_homevideo.module.Video;
import com.example.uniplugin_homevideo.play.AssistPlayer;
import com.example.uniplugin_homevideo.play.ControllerCover;
import com.example.uniplugin_homevideo.utils.StatusBarUtil;
import com.example.uniplugin_homevideo.utils.ThreadPoolUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen vertical pager of videos. One shared AssistPlayer is moved between the visible
 * item's container and a full-screen container. UI steps that touch views go through mHandler.
 */
public class VideoPlayActivity3 extends Activity implements OnReceiverEventListener, OnPlayerEventListener ,
        CustomToolBar.OnBackClickListener,
        OnPagerListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "播放页面";

    LRecyclerView mRecyclerView;
    FrameLayout mRoot;
    List<NewsBean> mList;//数据
    CustomToolBar toolBar;
    /**
     * Compared with mCurrentCounter in onLoadMore. Once the loaded count reaches 10, load-more is
     * switched off.
     */
    private static int TOTAL_COUNTER = 10; // 总条目
    private static int REQUEST_COUNT = 1;
    /**
     * Static, so the count survives activity recreation. initData and onRefresh reset it to 0, so
     * a later instance does not start from an earlier one's count. Items from initData are not
     * counted.
     */
    private static int mCurrentCounter;

    LRecyclerViewAdapter mLRecyclerViewAdapter;
    DataAdapter mDataAdapter = null;

    FrameLayout fl = null;
    List<NewsBean> models = null;

    public static Integer formType;//播放视频类型;
    public static String token = "YOUR_TOKEN";// 登录后拿到的token;
    /**
     * Static and shared by every instance. initData sets it for each opening: the first request
     * asks for page 2, or page 1 when the list is empty. onRefresh starts again at page 1.
     */
    public static Integer requestPage=2;//下一页;
    private String temp;//默认值
    public static Application application;

    /**
     * Handler messages: -3 ends a refresh when the network is down, 5 plays a source in the
     * visible item, 77 stops, 88 resumes, -1 appends models. The handler touches views, so
     * messages must be delivered on the main thread. The network thread in requestData sends -3
     * through here for that reason.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -3:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    notifyDataSetChanged();

                    // After a network failure, retrying from the list's error footer runs the same
                    // request again.
                    mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                           requestData();
                        }
                    });
                    break;
                case 5:
                    DataSource dataSource = (DataSource) msg.getData().get("dataSource");
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // This is a child index counted from the first attached child. With first 3
                    // and last 4, it gives child 1, the last visible one.
                    int itemCount = lastVisibleItem - firstVisibleItem;
                    View childAt = mRecyclerView.getChildAt(itemCount);
                    // Kept so that returning to portrait can re-attach the player to this item's
                    // container.
                    fl = childAt.findViewById(R.id.adapter_video_container);
                    AssistPlayer.get().play(fl, dataSource);
                    break;
                case 77:
                    AssistPlayer.get().stop();
                    break;
                case 88:
                    AssistPlayer.get().resume();
                    break;
                case -1:
                    //获取加载更多的数据
                    final int currentSize = mDataAdapter.getItemCount();
                    // models must be assigned by updateData before -1 is sent. getDataLs builds an
                    // ArrayList, so the cast holds.
                    addItems((ArrayList<NewsBean>) models);
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;
            }
        }
    };

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher relaunch into an existing task only finishes this extra instance. Nothing
        // below runs for it, so none of its fields are set, and onDestroy leaves it at that.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        //缓存数据
        if (savedInstanceState != null) {
            // Restores the value written in onSaveInstanceState.
            temp = savedInstanceState.getString("temp");
            System.out.println("onCreate: temp = "+temp);
        }
        application = this.getApplication();

        setContentView(R.layout.activity_video_play3);
        StatusBarUtil.setColor(this,R.color.disable);//设置状态栏颜色

        mRoot = findViewById(R.id.root);
        mRecyclerView = findViewById(R.id.list);
        toolBar = findViewById(R.id.top_bar);

        // initData never returns null.
        mList = initData();

        toolBar.setOnBackClickListener(this);
        mDataAdapter = new DataAdapter(this);
        if(mList!=null) {
            mDataAdapter.setDataList(mList);
        }

        // The wrapper adds a refresh header at position 0. Because of that, page positions are
        // shifted by one against the data list.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        PagerLayoutManager layoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Page changes arrive in onPageSelected and onPageRelease.
        layoutManager.setOnViewPagerListener(this);
        // Opens on the tapped video's page (page 0 is the refresh header).
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("index", 0) + 1);

        //设置下拉刷新
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        //设置加载更多
        mRecyclerView.setLoadingMoreProgressStyle(22);

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreEnabled(true);

        //自定义底部动画
        CustLoadingFooter footer = new CustLoadingFooter(this);
        footer.setProgressStyle(-1);
        mRecyclerView.setLoadMoreFooter(footer,true);

        notifyDataSetChanged();
        mRecyclerView.setOnLoadMoreListener(this);

        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark , android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        mRecyclerView.refreshComplete(REQUEST_COUNT);

        //播放
        AssistPlayer.get().addOnReceiverEventListener(this);
        // Both listeners are removed in onDestroy before the shared player is destroyed.
        AssistPlayer.get().addOnPlayerEventListener(this);//底层事件监听
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(ArrayList<NewsBean> list) {
        mDataAdapter.addAll(list);
        // Each load of 6 items adds 6. After two loads the count is 12, and onLoadMore stops
        // requesting.
        mCurrentCounter += list.size();
    }

    /**
     * Called to retrieve per-instance state from an activity before being killed
     * so that the state can be restored in {@link #onCreate(Bundle)}
     * or {@link #onRestoreInstanceState(Bundle)} (the {@link Bundle} populated by this method
     * will be passed to both).
     * <p>
     * <p>This method is called before an activity may be killed so that when it
     * comes back some time in the future it can restore its state.  For example,
     * if activity B is launched in front of activity A, and at some point activity
     * A is killed to reclaim resources, activity A will have a chance to save the
     * current state of its user interface via this method so that when the user
     * returns to activity A, the state of the user interface can be restored
     * via {@link #onCreate(Bundle)} or {@link #onRestoreInstanceState(Bundle)}.
     * <p>
     * <p>Do not confuse this method with activity lifecycle callbacks such as {@link #onPause},
     * which is always called when an activity is being placed in the background or on
     * its way to destruction, or {@link #onStop} which is called before destruction.
     * One example of when {@link #onPause} and {@link #onStop} is called and not this method is when
     * a user navigates back from activity B to activity A: there is no need to call
     * {@link #onSaveInstanceState(Bundle)} on B because that particular instance will never be restored,
     * so the system avoids calling it.  An example when {@link #onPause} is called and
     * not {@link #onSaveInstanceState(Bundle)} is when activity B is launched in front of activity A:
     * the system may avoid calling {@link #onSaveInstanceState(Bundle)} on activity A if it isn't
     * killed during the lifetime of B since the state of the user interface of
     * A will stay intact.
     * <p>
     * <p>The default implementation takes care of most of the UI per-instance
     * state for you by calling {@link View#onSaveInstanceState()} on each
     * view in the hierarchy that has an id, and by saving the id of the currently
     * focused view (all of which is restored by the default implementation of
     * {@link #onRestoreInstanceState(Bundle)}).  If you override this method
     * to save additional information not captured by each individual view,
     * you will likely want to call through to the default implementation,
     * otherwise be prepared to save all of the state of each view yourself.
     * <p>
     * <p>If called, this method will occur before {@link #onStop}.  There are
     * no guarantees about whether it will occur before or after {@link #onPause}.
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存要缓存的数据 temp
        outState.putString("temp", temp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
        // The stop runs when the handler processes message 77, after onPause has returned.
        mHandler.sendEmptyMessage(77);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
    }

    //请求数据
    private void requestData() {
        Log.d(TAG, "requestData");

        // A new single-thread pool is created per request. The Retrofit call itself still
        // subscribes on the io scheduler.
        ThreadPoolUtils mThreadPoolUtils  = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 2);
        mThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                ApiHelper.getApiService().getNextMovie(formType,requestPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<List<Video>>() {
                            @Override
                            protected void onSuccess(List<Video> videos, Integer code) {
                                Log.e(TAG, "onSuccess: "+code );
                                // Only code 200 changes the list or the page counter. Other codes
                                // are ignored.
                                if (code ==200) {
                                    // onSuccess runs on the main thread because of observeOn, so
                                    // this Handler posts to the main looper.
                                    Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                // formType comes from getIntExtra with default 0, so
                                                // it is never null here. Any type other than 1 goes
                                                // to addData, which appends the same way.
                                                if(formType==1) {
                                                  updateData(videos);
                                                }else {
                                                    addData(videos);
                                                }
                                            }
                                        }, 2000);
                                    // Advances at once, before the delayed append. After page 2
                                    // succeeds, requestPage is 3 while the items are still 2000 ms
                                    // away.
                                    requestPage++;//下一页自增
                                }
                            }

                            @Override
                            protected void onError(String s) {
                                Toast.makeText(VideoPlayActivity3.this,s,Toast.LENGTH_SHORT).show();
                                // Any error restarts paging from page 1.
                                requestPage=1;
                                mRecyclerView.refreshComplete(REQUEST_COUNT);
                            }

                            @Override
                            protected void onFailure(Throwable throwable, Integer code) {
                                Toast.makeText(VideoPlayActivity3.this, RxExceptionUtil.exceptionHandler(VideoPlayActivity3.this, throwable), Toast.LENGTH_SHORT).show();
                                mRecyclerView.refreshComplete(REQUEST_COUNT);
                            }
                        });
            }
        });

        // Runs independently of the Retrofit call. After 1 s it reports a missing network through
        // message -3.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e)  {
                    e.printStackTrace();
                }

                //记得要判断当前网络状态
                if (!NetworkUtils.isNetAvailable(getApplicationContext())) {
                    mHandler.sendEmptyMessage(-3);

                }
            }
        }.start();

    }

   public void addData(List<Video> list){
        updateData(list);
    }

    /**
     * Reads the first count elements, so count must not exceed list.size(). A null element throws
     * NullPointerException here.
     */
    public List<NewsBean> getDataLs(List<Video> list,int  count){
        List<NewsBean> models = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            Video video = list.get(i);
            NewsBean newsBean = new NewsBean();
            newsBean.setId(video.getId());
            newsBean.setType(R.layout.adapter_video);
            newsBean.setTitle(video.getMovieTitle());
            newsBean.setImageUrl(video.getMovieCover());
            newsBean.setVideoUrl(video.getMovie());
            newsBean.setCommentNum(video.getCommentTotal());
            newsBean.setCollect(video.isCollect());
            newsBean.setZanTotal(video.getZanTotal());
            newsBean.setFromAvatar(video.getFromAvatar());
            newsBean.setFromName(video.getFromName());
            newsBean.setZan(video.isZan());
            models.add(newsBean);
        }
        return models;
    }
    /**
     * Does nothing when the adapter or the list is null. Otherwise the append is posted through
     * message -1.
     */
    public void updateData(List<Video> list) {

        if(mDataAdapter!=null){

            if(list!= null) {
                models = getDataLs(list,list.size());

                mHandler.sendEmptyMessage(-1);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main_refresh, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /**
         * 单击刷新菜单时触发刷新请求
         */
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_refresh) {
            // Starts the pull-to-refresh flow, which calls onRefresh.
            mRecyclerView.forceToRefresh();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // An instance that onCreate finished early set up nothing, and the player is the other one's.
        if (mRecyclerView == null) {
            return;
        }
        // Listeners come off before destroy, so the shared player cannot call back into this
        // finished activity.
        mRecyclerView.clearOnScrollListeners();
        AssistPlayer.get().removeReceiverEventListener(this);
        AssistPlayer.get().removePlayerEventListener(this);
        AssistPlayer.get().destroy();

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case PLAYER_EVENT_ON_PLAY_COMPLETE:
                //播放完成
                AssistPlayer.get().stop();
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case ControllerCover.EVENT_CODE_REQUEST_BACK:
                // Goes through onBackPressed, so in landscape this rotates back instead of
                // leaving.
                onBackPressed();
                break;
            case ControllerCover.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                //切换横竖屏
                setRequestedOrientation(isLandScape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                break;
        }
    }

    private boolean isLandScape;

    private FrameLayout mFullContainer;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The same value is also published to the player's group values at the end of this method.
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            AssistPlayer.get().getReceiverGroup().getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, true);

            // Created once and reused on every rotation.
            if (mFullContainer == null) {
                mFullContainer = new FrameLayout(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mFullContainer.setLayoutParams(layoutParams);
            }

            // Index -1 appends the container last, so it sits above the list. The portrait branch
            // removes it again, because adding a view that already has a parent throws
            // IllegalStateException.
            mRoot.addView(mFullContainer, -1);
            AssistPlayer.get().play(mFullContainer, null);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mRoot.removeView(mFullContainer);

            AssistPlayer.get().getReceiverGroup().getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, false);

            if(mLRecyclerViewAdapter!=null){
                // fl stays null until message 5 has played an item. In that case nothing is
                // re-attached.
                if(fl!=null){
                    AssistPlayer.get().play(fl,null);
                }

            }

        }

        AssistPlayer.get().getReceiverGroup().getGroupValue().putBoolean(ControllerCover.KEY_IS_LANDSCAPE, isLandScape);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait. The activity finishes on a back press in
        // portrait.
        if (isLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }


    private List<NewsBean> initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Precondition: the intent must carry extras with a "videos" list. Otherwise this throws
        // NullPointerException.
        List<Video> videoList = (List<Video>) bundle.getSerializable("videos");
        // The extra is read under the key "fromType". The default is 0.
        formType = intent.getIntExtra("fromType",0);
        token = intent.getStringExtra("token");

        Log.e(TAG, "initData: 播放页面获取参数"+videoList+formType );
        mList = new ArrayList<>();
        int size=videoList.size();
        if(size<=0){
            requestPage=1;//恢复原始请求下一页
        }else {
            requestPage=2;
        }
        mCurrentCounter = 0;

        for (int i = 0; i < size; i++) {

            Video movie =videoList.get(i);

            // Null entries are skipped, so mList can be shorter than videoList.
            if(movie!=null) {
                NewsBean newsBean = new NewsBean();
                newsBean.setId(movie.getId());
                newsBean.setType(R.layout.adapter_video);
                newsBean.setTitle(movie.getMovieTitle());
                newsBean.setImageUrl(movie.getMovieCover());
                newsBean.setVideoUrl(movie.getMovie());
                newsBean.setCommentNum(movie.getCommentTotal());
                newsBean.setCollect(movie.isCollect());
                newsBean.setZanTotal(movie.getZanTotal());
                newsBean.setFromAvatar(movie.getFromAvatar());
                newsBean.setFromName(movie.getFromName());
                newsBean.setZan(movie.isZan());
                mList.add(newsBean);
            }
        }
        return mList;
    }





    @Override
    public void onInitComplete() {
        Log.e(TAG, "OnPagerListener---onInitComplete--初始化完成");
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);

        // Only moving forward stops playback. -1 marks that no item is playing.
        if(isNext){
            AssistPlayer.get().stop();
            mDataAdapter.setPlayPosition(-1);
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        Log.e(TAG, "选择位置:" + position + " 下一页:" + isBottom);

        List<NewsBean> list = mDataAdapter.getDataList();
        // Page p maps to data index p - 1, so page 1 plays item 0.
        if(position>=1) {
                // 列表位置 0 为下拉刷新头部
                NewsBean movie = list.get(position - 1);
                DataSource dataSource = new DataSource();
                dataSource.setData(movie.getVideoUrl());
                dataSource.setTitle(movie.getTitle());
                //发送消息
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataSource",dataSource);
                message.setData(bundle);
                message.what = 5;
                // Goes through the handler so the visible children are read on a later pass of the
                // main loop, after this callback has returned.
                mHandler.sendMessage(message);
        }

    }


    @Override
    public void onRefresh() {
        //停止当前播放
        AssistPlayer.get().stop();

        // The request is asynchronous, and its append runs at least 2000 ms after success. The
        // clear below therefore happens before the new items arrive.
        requestPage = 1;//从第一页重新加载
        requestData();

        //清除列表
        mDataAdapter.clear();
        mLRecyclerViewAdapter.notifyDataSetChanged();

        mCurrentCounter = 0;
    }

    @Override
    public void onLoadMore() {


        // With a limit of 10, a count of 9 still requests. A count of 10 or more shows the end
        // footer.
        if (mCurrentCounter < TOTAL_COUNTER) {
            //  loading data
            requestData();

        } else {
            //the end
            mRecyclerView.setNoMore(true);
        }
    }
}
