/*
 * Holds the app's server addresses as static strings, each built by appending a path to a base
 * address read once from SharedPreferences when the class is first loaded. getSERVER returns the
 * address stored under INPUTAPIADDRESS in the "API" preferences, or the release URL when none is
 * stored. Every endpoint constant is then fixed for the life of the process, so a newly stored
 * address only takes effect once the class is loaded again.
 */
package com.weldeto.petrochemical.net;

import com.weldeto.petrochemical.utils.SPUtils;

/**
 * 所有接口例表
 */
public class API {
    public static final String WXAPPID = "YOUR_WX_APP_ID";//微信开放平台注册应用的AppID
    public static final String WXXIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID";//小程序 id

    public static final String DEMO_URL = "http://203.0.113.79:8081/lzt/flat";
    public static final String DEBUG_URL = "https://api.petro-app.example";
    public static final String RELEASE_BASE_URL = "https://api.petro-app.example";
    /**
     * Must stay declared above BASEURL, because static fields initialise in text order and
     * getSERVER would otherwise call getString on a null spAPI.
     */
    public static SPUtils spAPI = SPUtils.getInstance("API"); //SharedPreferences相关类;
    public static String BASEURL = getSERVER(); // 后台路径
    public static String XIEYI = "https://api.petro-app.example/xieyi1/";// 注册用户协议
    public static String YINGSI = "https://api.petro-app.example/yingsi1/";// 用户隐私协议
    public static String GUANYU = "https://api.petro-app.example/guanyu/";// 关于我们的地址

    //SharedPreferences key值
    public static final String APIADDRESS_SET = "APIADDRESS_SET";
    //SharedPreferences中存放API地址的key
    public static final String INPUTAPIADDRESS = "INPUTAPIADDRESS";

    /**
     * 获取API或IP地址
     */
    public static String getSERVER() {
        // INPUTAPIADDRESS can be read here during BASEURL's initialisation even though it is
        // declared later, because a static final String literal is a constant inlined at compile
        // time.
        return spAPI.getString(INPUTAPIADDRESS, RELEASE_BASE_URL);//默认值：正式环境地址
    }

    /**
     * Each endpoint is the base plus a path that starts with "/", so a stored base should have no
     * trailing slash; with nothing stored, LOGIN is RELEASE_BASE_URL followed by
     * "/smallprogram-member/app-login".
     */
    public final static String LOGIN = BASEURL + "/smallprogram-member/app-login";//登录
    public final static String GET_CODE = BASEURL + "/smallprogram-member/get-verification-code";//获取验证码

    public final static String GET_STATION = BASEURL + "/smallprogram-station/list";//加油站列表
    public final static String GET_STATION_INFO = BASEURL + "/smallprogram-station/get-station-info";//加油站详情

    public final static String GET_AD_LIST = BASEURL + "/smallprogram-common/get-ad-list";//获取广告列表

    public final static String GET_BY_MEMBERNUMBER = BASEURL + "/smallprogram-member/get-by-memberNumber";//查询会员信息

    public final static String GET_PRICE_ITEM_LIST = BASEURL + "/smallprogram-common/get-price-item-list";//获取价格项目列表

    public final static String HOME = BASEURL + "/smallprogram-common/home-page";//首页数据
    public final static String MSG_LIST = BASEURL + "/smallprogram-common/message-list";//消息列表

    public final static String OLD_MAN = BASEURL + "/smallprogram-member/get-binding-old-man";//查询已经绑定的老人信息
    public final static String GET_MEMBERNUMBER = BASEURL + "/smallprogram-member/get-by-memberNumber";//根据会员编号查询会员信息
    public final static String BINDING = BASEURL + "/smallprogram-member/binding";//绑定老人
    public final static String RELIEVE_BINDING = BASEURL + "/smallprogram-member/relieve-binding";//解绑接口
    public final static String QUERY_BILL_LIST = BASEURL + "/smallprogram-bill/query-bill-list";//订单列表
    public final static String QUERY_BILL_DETAIL = BASEURL + "/smallprogram-bill/query-bill-detail";//订单详情
    public final static String QUERY_NURSING_LIST = BASEURL + "/smallprogram-nursing/query-nursing-list";//护理记录列表
    public final static String QUERY_NURSING_DETAIL = BASEURL + "/smallprogram-nursing/query-nursing-detail";//护理记录详情

}
