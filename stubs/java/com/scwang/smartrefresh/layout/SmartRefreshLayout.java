/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves: the 1.x names the app uses, handed on to the served SmartRefreshLayout 2.x.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 2.x calls this listener setOnMultiListener. */
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        setOnMultiListener(listener);
        return this;
    }
}
