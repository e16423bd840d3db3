/*
 * Stand-in for the Banner 1.x library's OnBannerListener, which no registry here serves.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
