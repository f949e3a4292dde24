package com.weldeto.petrochemical.ui.home.detial;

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
    private FreeChargingPileStatisticalVoBean freeChargingPileStatisticalVo;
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

    public FreeChargingPileStatisticalVoBean getFreeChargingPileStatisticalVo() {
        return freeChargingPileStatisticalVo;
    }

    public List<TemplateDetailsListBean> getTemplateDetailsList() {
        return templateDetailsList;
    }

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

    public static class TemplateDetailsListBean {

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
