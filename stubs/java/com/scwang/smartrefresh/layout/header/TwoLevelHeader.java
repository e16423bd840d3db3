/*
 * Stand-in for SmartRefreshLayout 1.x's TwoLevelHeader: the 2.x header under its 1.x name. Made
 * with nothing inside, it shows 2.x's ClassicsHeader.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TwoLevelHeader extends com.scwang.smart.refresh.header.TwoLevelHeader implements RefreshHeader {

    public TwoLevelHeader(Context context) {
        super(context);
    }
}
