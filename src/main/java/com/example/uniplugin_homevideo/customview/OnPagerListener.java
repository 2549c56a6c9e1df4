package com.example.uniplugin_homevideo.customview;

/**
 * Implemented by the host to react when paged videos load, are selected or are released.
 */
public interface OnPagerListener {
    /**
     * 初始数据加载完成，暴漏方便业务方自己定义处理效果
     */
    void onInitComplete();

    /**
     * 选中视频
     * @param position
     * @param isBottom
     */
    void onPageSelected(int position,boolean isBottom);
    /**
     * 上一个视频释放
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

}
