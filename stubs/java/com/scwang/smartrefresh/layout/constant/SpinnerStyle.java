/*
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: the 2.x style under its 1.x name.
 */
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final com.scwang.smart.refresh.layout.constant.SpinnerStyle Translate =
            com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;
}
