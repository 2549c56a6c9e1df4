/*
 * Builds a three-part navigation bar (a back button, a title and a right button) by inflating a
 * layout into this RelativeLayout in the constructor. Starting texts and visibility come from the
 * CustomToolBar XML attributes. After that, the public setters change text, visibility, enabled
 * state and the back button's look directly on the child views. Clicks on each part are passed to
 * an optional listener held in a field, which its setter may replace at any time after
 * construction.
 */
package com.example.uniplugin_homevideo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.uniplugin_homevideo.R;

/**
 * 自定义导航栏
 */
public class CustomToolBar extends RelativeLayout {

    /**
     * These child views are looked up once in initView. The view setters below use them without
     * null checks.
     */
    private Button btnBack;
    private TextView tvTitle;
    private Button btnRight;
    /**
     * Each listener stays null until its setter is called, and while it is null the matching click
     * handler does nothing.
     */
    private OnBackClickListener onBackClickListener = null;
    private OnTitleClickListener onTitleClickListener = null;
    private OnRightClickListener onRightClickListener = null;

    /**
     * Each instance takes its starting texts and types from attrs, read in initView.
     */
    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout's children to this bar and returns this, so the
        // lookups below search inside the bar.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this);
        btnBack = view.findViewById(R.id.btn_back);
        tvTitle = view.findViewById(R.id.tv_title);
        btnRight = view.findViewById(R.id.btn_right);
        RelativeLayout rv_toolBar = view.findViewById(R.id.rv_toolBar);

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);

        // getString returns null when an attribute is absent, and the null checks below then keep
        // the text the layout already has.
        String backText = typedArray.getString(R.styleable.CustomToolBar_back_text);
        String title = typedArray.getString(R.styleable.CustomToolBar_title);
        String rightText = typedArray.getString(R.styleable.CustomToolBar_right_text);

        // A type of 1 hides the matching part with GONE. The default 0, or any other value, leaves
        // it as the layout sets it. For example, right_type set to 1 removes the right button from
        // the layout.
        int backType = typedArray.getInteger(R.styleable.CustomToolBar_back_type, 0);
        int titleType = typedArray.getInteger(R.styleable.CustomToolBar_title_type, 0);
        int rightType = typedArray.getInteger(R.styleable.CustomToolBar_right_type, 0);
        // The array is recycled only after every attribute has been read, because it may not be
        // used once recycled.
        typedArray.recycle();

        if (backText != null) {
            btnBack.setText(backText);
        }

        if (title != null) {
            tvTitle.setText(title);
        }

        if (rightText != null) {
            btnRight.setText(rightText);
        }

        if (backType == 1) {
            btnBack.setVisibility(GONE);
        }

        if (titleType == 1) {
            tvTitle.setVisibility(GONE);
        }

        if (rightType == 1) {
            btnRight.setVisibility(GONE);
        }

        // This runs after the attributes are applied and sets the inner container's background
        // from the transparent color resource.
        rv_toolBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        //设置点击事件
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction still
                // takes effect.
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });

        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleClickListener != null) {
                    onTitleClickListener.onTitleClick();
                }
            }
        });

        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });

    }

    /**
     * 设置返回按钮是否可见
     *
     * @param status 枚举值  0 ：显示，非0：隐藏
     */
    public void setBtnBackVisibility(int status) {
        // status goes straight to View.setVisibility, so View.VISIBLE (0), View.INVISIBLE or
        // View.GONE are the values it acts on.
        btnBack.setVisibility(status);
    }

    /**
     * 设置右边按钮是否可见
     *
     * @param status 枚举值  0 ：显示，非0：隐藏
     */
    public void setBtnRightVisibility(int status) {
        btnRight.setVisibility(status);
    }

    /**
     * 设置标题是否可见
     *
     * @param status 枚举值  0 ：显示，非0：隐藏
     */
    public void setTvTitleVisibility(int status) {
        tvTitle.setVisibility(status);
    }

    /**
     * 设置右边按钮是否可点击
     *
     * @param enable true/false
     */
    public void setBtnRightEnabled(boolean enable) {
        btnRight.setEnabled(enable);
    }

    /**
     * 设置左边按钮是否可点击
     *
     * @param enable true/false
     */
    public void setBtnBackEnabled(boolean enable) {
        btnBack.setEnabled(enable);
    }

    /**
     * 设置返回按钮的显示文字
     *
     * @param str 返回内容的文本
     */
    public void setBackText(String str) {
        btnBack.setText(str);
    }

    /**
     * 设置标题内容
     *
     * @param str 标题内容的文本
     */
    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    /**
     * 设置右边按钮的显示文字
     *
     * @param str 右边按钮内容的文本
     */
    public void setRightText(String str) {
        btnRight.setText(str);
    }

    /**
     * 设置返回按钮内容
     *
     * @param resid 返回按钮内容的资源标识
     */
    public void setBackText(@StringRes int resid) {
        // This overloads the String version: an int argument is treated as a string resource id
        // and resolved by TextView.setText.
        btnBack.setText(resid);
    }

    /**
     * 设置标题内容
     *
     * @param resid 标题内容的资源标识
     */
    public void setTitle(@StringRes int resid) {
        tvTitle.setText(resid);
    }

    /**
     * 设置右边按钮内容
     *
     * @param resid 右边按钮内容的资源标识
     */
    public void setRightText(@StringRes int resid) {
        btnRight.setText(resid);
    }


    /**
     * 设置左返回按钮的图片, 可外部自行设置图标
     *
     * @param resid 背景图片资源标识
     */
    public void setBtnBackBackgroundResource(@DrawableRes int resid) {
        // A zero id means no resource, so the current background is kept rather than cleared.
        if (0 != resid) {
            btnBack.setBackgroundResource(resid);
        }

    }

    /**
     * 设置左返回按钮文字的颜色
     *
     * @param resid 文字颜色的资源标识
     */
    public void setBtnBackTextColor(@ColorRes int resid) {
        if (0 != resid) {
            // The id is turned into a color value through the context's resources before it is
            // applied.
            btnBack.setTextColor(getResources().getColor(resid));
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * 标题区域的点击接口
     */
    interface OnTitleClickListener {
        void onTitleClick();
    }

    /**
     * 右边按钮的点击接口
     */
    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * 设置返回点击的事件监听
     *
     * @param listener 监听的接口
     */
    public void setOnBackClickListener(OnBackClickListener listener) {
        // Passing null stops back clicks from being passed on.
        onBackClickListener = listener;
    }

    /**
     * 设置标题点击事件监听
     *
     * @param listener 监听的接口
     */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        onTitleClickListener = listener;
    }

    /**
     * 设置右边按钮的点击事件监听
     *
     * @param listener 监听的接口
     */
    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }
}
