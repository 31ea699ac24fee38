/*
 * Triggers paging when a list reaches its end. Scrolling must stop with the last item visible;
 * then the page counter goes up and onLoadMore is called with the new page. resetPage puts the
 * counter back to 1 when the list is reloaded.
 */
package com.taldabex.cloud.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView上拉加载：停止滑动且最后一项可见时页码加一并回调onLoadMore
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Must be the same layout manager the RecyclerView uses, or the visibility check reads the
     * wrong positions.
     */
    private LinearLayoutManager linearLayoutManager;
    //当前页，从1开始
    private int currentPage = 1;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int itemCount = linearLayoutManager.getItemCount();
        // The check runs only when scrolling stops, and an empty list never triggers it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount > 0
                && linearLayoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            // The counter goes up before the callback, so the first load-more asks for page 2.
            // Stopping at the bottom again before new items arrive counts up again.
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    /**
     * 刷新或切换列表时回到第一页
     */
    public void resetPage() {
        currentPage = 1;
    }

    public abstract void onLoadMore(int currentPage);
}
