/*
 * Stand-in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener: 2.x's SimpleMultiListener,
 * whose calls it hands on to the 1.x methods that the app overrides.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A header move reaches the 1.x onHeaderMoving only when the header also implements the 1.x
 * RefreshHeader; other headers' moves are dropped.
 */
public class SimpleMultiPurposeListener extends SimpleMultiListener {

    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        if (header instanceof RefreshHeader) {
            onHeaderMoving((RefreshHeader) header, isDragging, percent, offset, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
