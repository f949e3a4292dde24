/*
 * Holds one station of the home list with two nested value types: counts of free piles, and one
 * price period. HomeDetailInfo reuses both nested types, so changing their fields also changes
 * what the detail screen's data holds. All fields have getters only.
 */
package com.weldeto.petrochemical.ui.home;

/**
 * A station of the home list; distance is in km from the location fix.
 */
public class HomeListInfo {

    private int id;
    private String pictureUrl;
    private String name;
    /**
     * Stays null if never set; callers reading the counts through it must check.
     */
    private FreeChargingPileStatisticalVoBean freeChargingPileStatisticalVo;
    private BillingTemplateDetailsBean billingTemplateDetails;
    private String location;
    private double distance;

    public int getId() {
        return id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getName() {
        return name;
    }

    public FreeChargingPileStatisticalVoBean getFreeChargingPileStatisticalVo() {
        return freeChargingPileStatisticalVo;
    }

    public BillingTemplateDetailsBean getBillingTemplateDetails() {
        return billingTemplateDetails;
    }

    public String getLocation() {
        return location;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Free pile counts split into dcFreeChargingPile and communicationFreeChargingPile; both are
     * plain ints, so they read 0 if never set.
     */
    public static class FreeChargingPileStatisticalVoBean {

        private int dcFreeChargingPile;
        private int communicationFreeChargingPile;

        public int getDcFreeChargingPile() {
            return dcFreeChargingPile;
        }

        public int getCommunicationFreeChargingPile() {
            return communicationFreeChargingPile;
        }
    }

    /**
     * One price period, with start and end as strings and energy and service charges kept apart as
     * doubles. HomeDetailInfo.TemplateDetailsListBean extends this class, so any field added here
     * also appears in the detail screen's period list.
     */
    public static class BillingTemplateDetailsBean {

        private String startTimeStr;
        private String endTimeStr;
        private double energyCharge;
        private double serviceCharge;

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public double getEnergyCharge() {
            return energyCharge;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }
    }
}
