/*
 * Builds a route-planning deep link for one of three map apps from a start and an end point, each
 * given as latitude, longitude and a name, and hands it to open. open checks that the app's
 * package is installed before anything starts, so a missing app produces only a toast. Names go
 * through Uri.encode, while coordinates are appended as raw doubles in Java's default number
 * format.
 */
package com.weldeto.petrochemical.utils.baidu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weldeto.petrochemical.utils.AppUtils;
import com.weldeto.petrochemical.utils.ToastUtils;

/**
 * Starts a map app's route planning from one point to another; says so when the app is missing.
 */
public class MapUtils {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    public static void openBaiDuNavi(Context context, double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        // coord_type=bd09ll declares the points to be in the same coordinate type that
        // LocationService's default option requests.
        String uri = "baidumap://map/direction?origin=name:" + Uri.encode(fromName) + "|latlng:" + fromLat + "," + fromLng
                + "&destination=name:" + Uri.encode(toName) + "|latlng:" + toLat + "," + toLng
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        open(context, BAIDU_PACKAGE, uri, "百度地图");
    }

    public static void openGaoDeNavi(Context context, double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + Uri.encode(fromName)
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + Uri.encode(toName) + "&dev=0&t=0";
        open(context, GAODE_PACKAGE, uri, "高德地图");
    }

    public static void openTencentMap(Context context, double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        String uri = "qqmap://map/routeplan?type=drive&from=" + Uri.encode(fromName) + "&fromcoord=" + fromLat + "," + fromLng
                + "&to=" + Uri.encode(toName) + "&tocoord=" + toLat + "," + toLng + "&referer=" + context.getPackageName();
        open(context, TENCENT_PACKAGE, uri, "腾讯地图");
    }

    private static void open(Context context, String packageName, String uri, String appName) {
        if (!AppUtils.isAvilible(packageName, context)) {
            ToastUtils.showToast("请先安装" + appName);
            return;
        }
        // setPackage stops the intent from resolving to any other app that handles the same
        // scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application
        // context, start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
