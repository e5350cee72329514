/*
 * Holds fixed configuration values and server endpoint URLs, plus two small string helpers. Most
 * endpoint URLs are built by appending a fixed path to baseUrl. The token URL is read whole from
 * its own system property. Both properties are read once, when the class is first initialized. The
 * helpers return a random six-digit number and a compact timestamp, each as a String.
 */
package com.pridavio.wawaji.Interface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Constants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String APPEN = "YOUR_APP_KEY";

    /**
     * Read from the wawaji.nimTokenUrl system property with a fixed fallback; unlike the endpoints
     * below, it is not built from baseUrl.
     */
    public static final String get_nim_token = System.getProperty("wawaji.nimTokenUrl", "http://api.clawapp.example/api/user/login");

    public static final String APP_TYPE = "1";

    /**
     * Not final, but every URL below is concatenated from it during static initialization.
     * Reassigning baseUrl later therefore leaves those constants on the old host; set the
     * wawaji.baseUrl system property before this class first loads instead.
     */
    public static String baseUrl = System.getProperty("wawaji.baseUrl", "http://www.clawapp.example");

    /**
     * Each endpoint is baseUrl joined directly to a path that starts with a slash, so baseUrl must
     * not end with a slash or every joined URL gets a double slash.
     */
    public static final String get_login = baseUrl + "/App/Login/loginPhone";
    public static final String get_authlogin = baseUrl + "/App/Login/loginThree";
    public static final String get_sms = baseUrl + "/App/Login/sendVerify";
    public static final String get_goods = baseUrl + "/App/Goods/index";
    public static final String get_addShopCart = baseUrl + "/App/Goods/addShopCart";
    public static final String get_delShopCart = baseUrl + "/App/Goods/delShopCart";
    public static final String get_listShopCart = baseUrl + "/App/Goods/listShopCart";
    public static final String get_CartCache = baseUrl + "/App/Goods/listShopCartCache";
    public static final String get_accountJiesuan = baseUrl + "/App/Goods/accountJiesuan";
    public static final String get_accountPay = baseUrl + "/App/Goods/accountPay";
    public static final String get_listAddress = baseUrl + "/App/Address/listAddress";
    public static final String get_addAddress = baseUrl + "/App/Address/addAddress";
    public static final String get_setDefaultAddress = baseUrl + "/App/Address/setDefaultAddress";
    public static final String get_setCancelDefaultAddress = baseUrl + "/App/Address/setCancelDefaultAddress";
    public static final String get_delAddress = baseUrl + "/App/Address/delAddress";
    public static final String get_setAddress = baseUrl + "/App/Address/setAddress";
    public static final String get_showService = baseUrl + "/App/Service/showService";
    public static final String get_showAboutme = baseUrl + "/App/Service/showAboutme";
    public static final String get_addFeedback = baseUrl + "/App/Service/addFeedback";
    public static final String get_showHint = baseUrl + "/App/Service/showHint";
    public static final String get_personalInfo = baseUrl + "/App/Personal/personalInfo";
    public static final String get_headurl = baseUrl + "/App/Personal/setPersonalHeadurl";
    public static final String get_setPersonalName = baseUrl + "/App/Personal/setPersonalName";
    public static final String get_listMessage = baseUrl + "/App/Message/listMessage";
    public static final String get_setStatusMessage = baseUrl + "/App/Message/setStatusMessage";
    public static final String get_delMessage = baseUrl + "/App/Message/delMessage";
    public static final String get_showGamecoin = baseUrl + "/App/FreeDetail/showGamecoin";
    public static final String get_babyList = baseUrl + "/App/BabyMy/babyList";
    public static final String get_addBaby = baseUrl + "/App/BabyMy/addBaby";
    public static final String get_exchangeJifen = baseUrl + "/App/BabyMy/exchangeJifen";
    public static final String get_sendBaby = baseUrl + "/App/BabyMy/sendBaby";
    public static final String get_showRoomList = baseUrl + "/App/RoomV2/showRoomList";
    public static final String get_orderList = baseUrl + "/App/Order/orderList";
    public static final String get_orderDetail = baseUrl + "/App/Order/orderDetail";
    public static final String get_dayActivity = baseUrl + "/App/Login/dayActivity";

    public static final String get_updateinfo = baseUrl + "/App/Service/showUserUpdateInfo";

    public static final String get_ReturnGoods = baseUrl + "/App/Order/orderReturnGoods";
    public static final String get_GoodsSub = baseUrl + "/App/Order/orderReturnGoodsSub";
    public static final String get_orderSure = baseUrl + "/App/Order/orderSure";

    public static final String get_intoRoomHint = baseUrl + "/App/Room/intoRoomHint";

    public static final String get_intoRoomPaidui = baseUrl + "/App/RoomV2/intoRoomPaidui";
    public static final String get_intoRoomWeiguan = baseUrl + "/App/RoomV2/intoRoomWeiguan";

    public static final String get_startGame = baseUrl + "/App/Room/startGame";
    public static final String get_quickGame = baseUrl + "/App/Room/quickGame";
    public static final String get_apiHeartBeat = baseUrl + "/App/Crontab/apiHeartBeat";
    public static final String get_downclaw = baseUrl + "/App/Room/downclaw";

    public static final String get_recharge = baseUrl + "/App/Pay/recharge";

    public static final String get_payResult = baseUrl + "/App/Pay/payResult";
    public static final String get_showBgm = baseUrl + "/App/Service/showBgm";

    public static final String get_payConf = baseUrl + "/App/Pay/payConf";
    /**
     * Unlike the other endpoints, this ends in a slash after the oid segment instead of an action
     * name, so a value for that segment has to be concatenated onto it to form a full URL.
     */
    public static final String get_orderdetail = baseUrl + "/App/Order/orderDetailWap/oid/";
    /**
     * Points at a static image file under baseUrl rather than at an API action.
     */
    public static final String fans_group = baseUrl + "/Public/app/share/fans_group.png";
    public static final String QQ = "1";
    public static final String WECHAT = "2";
    public static final String get_rank = baseUrl+"/App/RankV2/index";
    public static final String get_share_cfg = baseUrl+"/App/ShareV2/cfg";
    public static final String submit_share_code = baseUrl+"/App/ShareV2/input_code";
    public static final String sign_cfg = baseUrl+"/App/SignV2/cfg";
    public static final String do_sign = baseUrl+"/App/SignV2/do_sign";
    public static final String CHATPWD = "YOUR_CHAT_PASSWORD";
    /**
     * 随机生成6位数
     */
    public static String getSixNumber() {
        // nextInt(899999) returns 0 to 899998, so adding 100000 gives 100000 to 999998: always six
        // digits, never a leading zero.
        int number = new Random().nextInt(899999) + 100000;//6位数
        return String.valueOf(number);
    }

    /**
     * 返回当前时间
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        // A new SimpleDateFormat is built on every call because instances are not thread-safe and
        // must not be shared; it formats in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // Produces a 14-digit string of year, month, day, 24-hour hour, minute and second with no
        // separators, so values sort in time order as plain text.
        return formatter.format(currentTime);
    }

}
