/*
 * Binds NewsBean items into adapter_video rows: nickname and title text, a cover image and a
 * circle-cropped avatar loaded with Glide, and the like state taken from the item. Tapping a row's
 * play icon wraps the item's video URL and title in a DataSource, records the tapped position in
 * mPlayPosition and hands that row's container to AssistPlayer. Tapping the like text toggles both
 * the view and the item, but only after tokenVerification accepts the static token. The public
 * container field is reassigned on every bind and every play tap, so it refers to whichever row
 * was touched last.
 */
package com.example.uniplugin_homevideo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.uniplugin_homevideo.R;
import com.example.uniplugin_homevideo.bean.NewsBean;
import com.example.uniplugin_homevideo.bean.ViewAttr;
import com.example.uniplugin_homevideo.play.AssistPlayer;
import com.kk.taurus.playerbase.entity.DataSource;

public class DataAdapter extends ListBaseAdapter<NewsBean> {
    private static final String TAG = "DataAdapter";
    /**
     * Shared by all rows; each bind and play tap overwrites it, so read it only right after such a
     * call.
     */
    public FrameLayout container;
    /**
     * Static, so one value gates the like taps of every DataAdapter instance.
     */
    public static String token="YOUR_TOKEN";
    private onVideoTitleClickListener onVideoTitleClickListener;//点击标题设置监听器

    public void setOnVideoTitleClickListener(DataAdapter.onVideoTitleClickListener onVideoTitleClickListener) {
        this.onVideoTitleClickListener = onVideoTitleClickListener;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.mPlayPosition = playPosition;
    }

    /**
     * Stays -1 until a play icon is tapped; setPlayPosition only assigns it and starts no
     * playback.
     */
    private int mPlayPosition=-1;//播放的位置；

    public DataAdapter(Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_video;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        Log.e(TAG, "onBindItemHolder: mDataList" + mDataList.toString());
        final NewsBean bean = mDataList.get(position);
        ImageView imageView = holder.getView(R.id.adapter_video_image2);
        container = holder.getView(R.id.adapter_video_container);
        ImageView img_play = holder.getView(R.id.adapter_video_play);
        TextView tvLike = holder.getView(R.id.adapter_video_list_message_like);
        ImageView img_head=holder.getView(R.id.img_head);
        TextView tvTitle=holder.getView(R.id.tvNickname);
        TextView tvNickname=holder.getView(R.id.tvNickname1);
        tvNickname.setText(bean.getFromName());
        // The string concatenation makes a null title show as the text "null".
        tvTitle.setText(bean.getTitle() + "");
        Log.e(TAG, "onBindItemHolder: 作者图片路径"+bean.getFromAvatar() );
        Glide.with(mContext).load(bean.getImageUrl()).into(imageView);
        Glide.with(mContext).load(bean.getFromAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img_head);
        // A recycled row may still hold views added to its container while bound to another item;
        // clearing it leaves the container empty for this item.
        container.removeAllViews();
        // The like shown is the bound item's own, not what the recycled view showed before.
        tvLike.setSelected(bean.isZan());

        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataSource dataSource= new DataSource();
                dataSource.setData(bean.getVideoUrl());
                dataSource.setTitle(bean.getTitle());
                // The layout position is read at tap time rather than using the bound position,
                // which may be stale if rows moved since binding.
                mPlayPosition= holder.getLayoutPosition();
                // play in the clicked item's own container, not the last bound one
                container = holder.getView(R.id.adapter_video_container);
                Log.e(TAG, "onClick: "+mPlayPosition +"\ntitle"+bean.getTitle()+"\n"+ container.getId());
                AssistPlayer.get().play(container, dataSource);
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tokenVerification(token,mContext)){
                    return;
                }
                // Kept on the item too, so a rebinding shows it again.
                boolean isSelected = tvLike.isSelected();
                tvLike.setSelected(!isSelected);
                bean.setZan(!isSelected);
            }
        });

    }
    /**
     * Only a null token is refused, with a toast asking to log in; any other value returns true
     * without further checks.
     */
    public boolean tokenVerification(String token,Context context){
        if (token==null){
            Toast.makeText(context,"token为空,请登陆",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public interface onVideoTitleClickListener {
        public void onTitleClick(int currentPlayPosition, ViewAttr playerView);

    }
}
