/*
 * Stand-in for SmartRefreshLayout 1.x's BezierRadarHeader: the 2.x header under its 1.x name.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierRadarHeader extends com.scwang.smart.refresh.header.BezierRadarHeader implements RefreshHeader {

    public BezierRadarHeader(Context context) {
        super(context);
    }
}
