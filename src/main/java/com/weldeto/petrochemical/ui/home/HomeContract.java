/*
 * Home contract: the presenter loads banners and a station list filtered by an optional name and
 * coordinates. The view gets stations via BaseListener and banners via onHomeBanner.
 */
package com.weldeto.petrochemical.ui.home;

import com.weldeto.petrochemical.base.BaseListener;

import java.util.List;

/***
 * MVP契约模式类
 */
public interface HomeContract {
    interface IHomePresenter {
        void loadHomeList(String name, double latitude, double longitude);
        void loadHomeBanner();
    }

    public interface IHomeView extends BaseListener<List<HomeListInfo>> {
        void onHomeBanner(List<HomeBannerInfo> data);
    }
}
