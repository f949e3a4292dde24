/*
 * Holds only the image address of one banner ad.
 */
package com.weldeto.petrochemical.ui.home;

/**
 * A banner ad.
 */
public class HomeBannerInfo {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
