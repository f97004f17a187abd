package cc.galdavio.baseyyb.view;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * The header and footer of the app's BGARefreshLayouts: an arrow with the pull / release /
 * refreshing text, and the spinning footer while a page loads.
 */
public class YYBRefreshViewHolder extends BGANormalRefreshViewHolder {

    /**
     * @param isLoadingMoreEnabled whether pulling up at the end of the list loads the next page
     */
    public YYBRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        setPullDownRefreshText("下拉刷新");
        setReleaseRefreshText("释放更新");
        setRefreshingText("加载中...");
        setLoadingMoreText("加载中...");
    }
}
