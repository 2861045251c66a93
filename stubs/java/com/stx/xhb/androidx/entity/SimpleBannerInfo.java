/*
 * Stand-in for XBanner's SimpleBannerInfo, which is not served: the base of a banner item. The item
 * itself is what XBanner hands to the page loader as its model.
 */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {

    /** The item's image address (or other image source). */
    public abstract Object getXBannerUrl();
}
