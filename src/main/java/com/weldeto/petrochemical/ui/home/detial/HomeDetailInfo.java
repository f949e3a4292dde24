/*
 * Holds one station for the detail screen: phone number, address, picture, coordinates, free pile
 * counts and its list of price periods. The pile counts reuse HomeListInfo's type, and the period
 * type adds nothing to HomeListInfo's. Both screens therefore read the same field names through
 * the same getters.
 */
package com.weldeto.petrochemical.ui.home.detial;

import com.weldeto.petrochemical.ui.home.HomeListInfo;

import java.util.List;

/**
 * A station with its price periods.
 */
public class HomeDetailInfo {

    private String name;
    private String mobile;
    private String location;
    private String pictureUrl;
    private double lat;
    private double lgt;
    /**
     * Same type as in HomeListInfo, so both screens read the counts with the same getters.
     */
    private HomeListInfo.FreeChargingPileStatisticalVoBean freeChargingPileStatisticalVo;
    /**
     * Stays null if never set, not an empty list.
     */
    private List<TemplateDetailsListBean> templateDetailsList;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLocation() {
        return location;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLgt() {
        return lgt;
    }

    public HomeListInfo.FreeChargingPileStatisticalVoBean getFreeChargingPileStatisticalVo() {
        return freeChargingPileStatisticalVo;
    }

    public List<TemplateDetailsListBean> getTemplateDetailsList() {
        return templateDetailsList;
    }

    /**
     * The same period fields as the home list's.
     */
    public static class TemplateDetailsListBean extends HomeListInfo.BillingTemplateDetailsBean {
    }
}
