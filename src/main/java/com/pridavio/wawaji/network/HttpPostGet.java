/*
 * Builds and sends every POST request the game server takes. Each public method fixes an endpoint
 * and the order of its fields, then passes them to post() as alternating names and values. post()
 * drops null values and encodes the rest into a form body. POST_HEADURL builds a multipart body
 * itself instead. Both paths meet in send(), which adds the URL and the sender tag and hands the
 * request with its callback to the shared OkHttpUtils instance. The class holds no state, so every
 * call stands alone.
 */
package com.pridavio.wawaji.network;

import android.content.Context;

import com.pridavio.wawaji.Interface.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The game server's POST calls. Each one posts a form (application/x-www-form-urlencoded; only
 * {@link #POST_HEADURL} is multipart/form-data) to the {@link Constants} URL its name gives,
 * tagged with {@code ctx} so that the screen can cancel it, and hands the answer to {@code cb}
 * (null: the answer is dropped). Fields whose value is null are left out.
 *
 * <table summary="endpoints and form fields">
 * <tr><th>method</th><th>Constants URL</th><th>form fields (in argument order)</th></tr>
 * <tr><td>POST_GET_SMSCODE</td><td>get_sms</td><td>phone</td></tr>
 * <tr><td>POST_GET_LOGIN</td><td>get_login</td><td>phone, code, type ("0": phone), token</td></tr>
 * <tr><td>POST_GET_AUTHLOGIN</td><td>get_authlogin</td><td>openid, type ("1" WeChat, "2" QQ, "3" Weibo), token, name, headurl</td></tr>
 * <tr><td>POST_GET_NIM_TOKEN</td><td>get_nim_token</td><td>uid, verifytoken</td></tr>
 * <tr><td>POST_GET_SHOWBGM</td><td>get_showBgm</td><td>-</td></tr>
 * <tr><td>POST_DAYACTIVITY</td><td>get_dayActivity</td><td>uid</td></tr>
 * <tr><td>POST_UPDATA</td><td>get_updateinfo</td><td>uid</td></tr>
 * <tr><td>POST_SHOWHINT</td><td>get_showHint</td><td>-</td></tr>
 * <tr><td>POST_PERSONAL</td><td>get_personalInfo</td><td>uid</td></tr>
 * <tr><td>POST_SETPERSONALNAME</td><td>get_setPersonalName</td><td>uid, name</td></tr>
 * <tr><td>POST_HEADURL</td><td>get_headurl</td><td>multipart: uid, file (the image, with its file name)</td></tr>
 * <tr><td>POST_SHOWABOUTME</td><td>get_showAboutme</td><td>-</td></tr>
 * <tr><td>POST_SHOWSERVICE</td><td>get_showService</td><td>-</td></tr>
 * <tr><td>POST_ADDFEEDBACK</td><td>get_addFeedback</td><td>uid, content</td></tr>
 * <tr><td>POST_LISTMESSAGE</td><td>get_listMessage</td><td>uid, page</td></tr>
 * <tr><td>POST_DELMESSAGE</td><td>get_delMessage</td><td>uid</td></tr>
 * <tr><td>POST_SETSTATUSMESSAGE</td><td>get_setStatusMessage</td><td>id (the message's)</td></tr>
 * <tr><td>POST_BABYLIST</td><td>get_babyList</td><td>uid, page, type</td></tr>
 * <tr><td>POST_SHOWROOMLIST</td><td>get_showRoomList</td><td>page</td></tr>
 * <tr><td>POST_INTOROOMHINT</td><td>get_intoRoomHint</td><td>roomid</td></tr>
 * <tr><td>POST_INTOROOMWEIGUAN, POST_INTOROOMWEIGUANS</td><td>get_intoRoomWeiguan</td><td>roomid, uid, type ("1" enter, "0" leave)</td></tr>
 * <tr><td>POST_INTOROOMPAIDUI, POST_INTOROOMPAIDUIS</td><td>get_intoRoomPaidui</td><td>roomid, uid, type ("1" join the queue, "0" leave it)</td></tr>
 * <tr><td>POST_STARTGAME, POST_STARTGAMES</td><td>get_startGame</td><td>roomid, uid, money, type, number, totalnumber</td></tr>
 * <tr><td>POST_APIHEARTBEAT</td><td>get_apiHeartBeat</td><td>uid, roomid</td></tr>
 * <tr><td>POST_CLAW</td><td>get_downclaw</td><td>uid, roomid</td></tr>
 * <tr><td>POST_ADDBABY</td><td>get_addBaby</td><td>uid, gid, roomid, jifen, num</td></tr>
 * <tr><td>POST_GET_GOODS</td><td>get_goods</td><td>page</td></tr>
 * <tr><td>POST_CARTCACHE</td><td>get_CartCache</td><td>uid, cart (JSON [{gid,num}])</td></tr>
 * <tr><td>POST_JIESUAN</td><td>get_accountJiesuan</td><td>uid</td></tr>
 * <tr><td>POST_ACCOUNTPAY</td><td>get_accountPay</td><td>uid, data (JSON {name,phone,address,postage}), data1 (JSON [{type,sid,num,money,gid}])</td></tr>
 * <tr><td>POST_GET_PAYCONF</td><td>get_payConf</td><td>-</td></tr>
 * <tr><td>POST_GET_AlIPAY</td><td>get_recharge</td><td>uid, money, type ("1" Alipay, "2" WeChat)</td></tr>
 * <tr><td>POST_GET_PAYRESULT</td><td>get_payResult</td><td>orderid</td></tr>
 * <tr><td>POST_SHOWGAMECOIN</td><td>get_showGamecoin</td><td>uid, page</td></tr>
 * <tr><td>POST_EXCHANGEJIFEN</td><td>get_exchangeJifen</td><td>uid, data (JSON [{id,jifen}])</td></tr>
 * <tr><td>POST_SENDBABY</td><td>get_sendBaby</td><td>uid, address (JSON address entry), goods (JSON [{wid,gid,money,num}])</td></tr>
 * <tr><td>POST_LISTADDRESS</td><td>get_listAddress</td><td>page, uid</td></tr>
 * <tr><td>POST_SETDEFAULTADDRESS</td><td>get_setDefaultAddress</td><td>uid, aid</td></tr>
 * <tr><td>POST_SETCANCELADDRESS</td><td>get_setCancelDefaultAddress</td><td>uid, aid</td></tr>
 * <tr><td>POST_DELADDRESS</td><td>get_delAddress</td><td>aid</td></tr>
 * <tr><td>POST_SETADDRESS</td><td>get_setAddress</td><td>aid, name, phone, area, detail</td></tr>
 * <tr><td>POST_ADDADDRESS</td><td>get_addAddress</td><td>uid, name, phone, area, detail</td></tr>
 * <tr><td>POST_ORDERLIST</td><td>get_orderList</td><td>page, uid, status</td></tr>
 * <tr><td>POST_ORDERDETAIL</td><td>get_orderDetail</td><td>oid</td></tr>
 * <tr><td>POST_ORDERSURE</td><td>get_orderSure</td><td>oid</td></tr>
 * <tr><td>POST_RETURNGOODS</td><td>get_ReturnGoods</td><td>oid</td></tr>
 * <tr><td>POST_GOODSSUB</td><td>get_GoodsSub</td><td>oid, danhao (tracking number), company, name, phone</td></tr>
 * </table>
 */
public class HttpPostGet {

    /** Posts the form made of {@code fields} (name, value, name, value, ...) to {@code url}. */
    private static void post(Context ctx, String url, Callback<?> cb, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // The loop steps by two because fields come as name, value pairs. Callers must pass an
        // even count: with an odd count, fields[i + 1] runs past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            // Null values are skipped rather than sent empty. For example, POST_GET_LOGIN with
            // token null gives i = 0, 2, 4, 6; at i = 6 the pair is dropped, so only phone, code
            // and type are posted. An empty string is not null, so it is still sent as an empty
            // value.
            if (fields[i + 1] != null) {
                // FormBody.Builder.add percent-encodes both name and value. Callers therefore pass
                // plain text, including the JSON strings some endpoints take, and characters such
                // as '&' or '=' cannot split into extra fields.
                form.add(fields[i], fields[i + 1]);
            }
        }
        // With no fields, as in POST_GET_SHOWBGM and the other argument-less calls, the loop never
        // runs. An empty form body is still built, so the request remains a POST.
        send(ctx, url, form.build(), cb);
    }

    /**
     * Shared last step of the form path and the multipart path. OkHttp takes the Content-Type
     * header from the body itself, so send() sets no header of its own.
     */
    private static void send(Context ctx, String url, RequestBody body, Callback<?> cb) {
        // ctx is used only as the request's tag and nothing here reads it.
        Request request = new Request.Builder().url(url).tag(ctx).post(body).build();
        OkHttpUtils.getInstance().execute(request, cb);
    }

    // ---- login, profile, messages ----

    public static void POST_GET_SMSCODE(Context ctx, String phone, Callback<?> cb) {
        post(ctx, Constants.get_sms, cb, "phone", phone);
    }

    /**
     * Every argument is a String and goes into the form in the order written. Swapping two
     * arguments therefore compiles and quietly sends each value under the other's name. Check each
     * call against its own signature, because the order differs between methods.
     */
    public static void POST_GET_LOGIN(Context ctx, String phone, String code, String type, String token, Callback<?> cb) {
        post(ctx, Constants.get_login, cb, "phone", phone, "code", code, "type", type, "token", token);
    }

    public static void POST_GET_AUTHLOGIN(Context ctx, String openid, String type, String token, String name, String headurl, Callback<?> cb) {
        // When name and headurl are null, the form carries only openid, type and token.
        post(ctx, Constants.get_authlogin, cb, "openid", openid, "type", type, "token", token, "name", name, "headurl", headurl);
    }

    public static void POST_GET_NIM_TOKEN(Context ctx, String uid, String verifytoken, Callback<?> cb) {
        post(ctx, Constants.get_nim_token, cb, "uid", uid, "verifytoken", verifytoken);
    }

    public static void POST_GET_SHOWBGM(Context ctx, Callback<?> cb) {
        post(ctx, Constants.get_showBgm, cb);
    }

    public static void POST_DAYACTIVITY(Context ctx, String uid, Callback<?> cb) {
        post(ctx, Constants.get_dayActivity, cb, "uid", uid);
    }

    public static void POST_UPDATA(Context ctx, String uid, Callback<?> cb) {
        post(ctx, Constants.get_updateinfo, cb, "uid", uid);
    }

    public static void POST_SHOWHINT(Context ctx, Callback<?> cb) {
        post(ctx, Constants.get_showHint, cb);
    }

    public static void POST_PERSONAL(Context ctx, String uid, Callback<?> cb) {
        post(ctx, Constants.get_personalInfo, cb, "uid", uid);
    }

    public static void POST_SETPERSONALNAME(Context ctx, String uid, String name, Callback<?> cb) {
        // name goes through the same FormBody encoding as every value, so spaces or non-ASCII text
        // need no escaping by the caller.
        post(ctx, Constants.get_setPersonalName, cb, "uid", uid, "name", name);
    }

    /** Uploads the image file at {@code path} as the new avatar (multipart). */
    public static void POST_HEADURL(Context ctx, String uid, String path, Callback<?> cb) {
        // The File here is only a path. RequestBody.create does not read it; the bytes are
        // streamed only when OkHttp writes the request. A missing or unreadable file therefore
        // fails then, not in this method.
        File file = new File(path);
        // MultipartBody.FORM is set because a file with a filename cannot go into a FormBody.
        // Without it, the builder's default type would be multipart/mixed.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Keeps post()'s null rule: a null uid adds no part. The file part below is added in every
        // case.
        if (uid != null) {
            body.addFormDataPart("uid", uid);
        }
        // The part is always labelled image/jpeg; the type is not taken from the file.
        // file.getName() supplies the last path segment as the part's filename, e.g. "head.jpg"
        // for "a/b/head.jpg".
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("image/jpeg"), file));
        send(ctx, Constants.get_headurl, body.build(), cb);
    }

    public static void POST_SHOWABOUTME(Context ctx, Callback<?> cb) {
        post(ctx, Constants.get_showAboutme, cb);
    }

    public static void POST_SHOWSERVICE(Context ctx, Callback<?> cb) {
        post(ctx, Constants.get_showService, cb);
    }

    public static void POST_ADDFEEDBACK(Context ctx, String uid, String content, Callback<?> cb) {
        post(ctx, Constants.get_addFeedback, cb, "uid", uid, "content", content);
    }

    public static void POST_LISTMESSAGE(Context ctx, String uid, String page, Callback<?> cb) {
        // page is sent exactly as given. This class neither checks that it is a number nor decides
        // where counting starts.
        post(ctx, Constants.get_listMessage, cb, "uid", uid, "page", page);
    }

    public static void POST_DELMESSAGE(Context ctx, String uid, Callback<?> cb) {
        // Unlike POST_SETSTATUSMESSAGE, which names one message by its id, this request carries
        // only uid.
        post(ctx, Constants.get_delMessage, cb, "uid", uid);
    }

    public static void POST_SETSTATUSMESSAGE(Context ctx, String id, Callback<?> cb) {
        post(ctx, Constants.get_setStatusMessage, cb, "id", id);
    }

    public static void POST_BABYLIST(Context ctx, String uid, String page, String type, Callback<?> cb) {
        // type is passed through untouched; this class gives its values no meaning.
        post(ctx, Constants.get_babyList, cb, "uid", uid, "page", page, "type", type);
    }

    // ---- rooms and playing ----

    public static void POST_SHOWROOMLIST(Context ctx, String page, Callback<?> cb) {
        post(ctx, Constants.get_showRoomList, cb, "page", page);
    }

    public static void POST_INTOROOMHINT(Context ctx, String roomid, Callback<?> cb) {
        post(ctx, Constants.get_intoRoomHint, cb, "roomid", roomid);
    }

    public static void POST_INTOROOMWEIGUAN(Context ctx, String roomid, String uid, String type, Callback<?> cb) {
        post(ctx, Constants.get_intoRoomWeiguan, cb, "roomid", roomid, "uid", uid, "type", type);
    }

    /** Same request as {@link #POST_INTOROOMWEIGUAN}. */
    public static void POST_INTOROOMWEIGUANS(Context ctx, String roomid, String uid, String type, Callback<?> cb) {
        // Delegates with the same arguments in the same order, so both names always send the same
        // form to the same URL. A change to the method above changes both.
        POST_INTOROOMWEIGUAN(ctx, roomid, uid, type, cb);
    }

    public static void POST_INTOROOMPAIDUI(Context ctx, String roomid, String uid, String type, Callback<?> cb) {
        post(ctx, Constants.get_intoRoomPaidui, cb, "roomid", roomid, "uid", uid, "type", type);
    }

    /** Same request as {@link #POST_INTOROOMPAIDUI}. */
    public static void POST_INTOROOMPAIDUIS(Context ctx, String roomid, String uid, String type, Callback<?> cb) {
        // Delegates unchanged, the same way POST_INTOROOMWEIGUANS does.
        POST_INTOROOMPAIDUI(ctx, roomid, uid, type, cb);
    }

    public static void POST_STARTGAME(Context ctx, String roomid, String uid, String money, String type,
                                      String number, String totalnumber, Callback<?> cb) {
        // A null money or number is dropped from the form, not sent as empty. A caller that means
        // zero must pass "0".
        post(ctx, Constants.get_startGame, cb, "roomid", roomid, "uid", uid, "money", money, "type", type,
                "number", number, "totalnumber", totalnumber);
    }

    /** Same request as {@link #POST_STARTGAME}. */
    public static void POST_STARTGAMES(Context ctx, String roomid, String uid, String money, String type,
                                       String number, String totalnumber, Callback<?> cb) {
        // Delegates unchanged, so POST_STARTGAME and this name always produce an identical
        // request.
        POST_STARTGAME(ctx, roomid, uid, money, type, number, totalnumber, cb);
    }

    public static void POST_APIHEARTBEAT(Context ctx, String uid, String roomid, Callback<?> cb) {
        // uid comes before roomid here and in POST_CLAW, while the room calls above take roomid
        // first.
        post(ctx, Constants.get_apiHeartBeat, cb, "uid", uid, "roomid", roomid);
    }

    public static void POST_CLAW(Context ctx, String uid, String roomid, Callback<?> cb) {
        post(ctx, Constants.get_downclaw, cb, "uid", uid, "roomid", roomid);
    }

    public static void POST_ADDBABY(Context ctx, String uid, String gid, String roomid, String jifen, String num, Callback<?> cb) {
        // jifen and num arrive as Strings, so the caller does any number formatting before this
        // call.
        post(ctx, Constants.get_addBaby, cb, "uid", uid, "gid", gid, "roomid", roomid, "jifen", jifen, "num", num);
    }

    // ---- shop, pay, dolls, addresses, orders ----

    public static void POST_GET_GOODS(Context ctx, String page, Callback<?> cb) {
        post(ctx, Constants.get_goods, cb, "page", page);
    }

    public static void POST_CARTCACHE(Context ctx, String uid, String cart, Callback<?> cb) {
        // cart must already be serialised JSON text. This class does no JSON encoding; it only
        // form-encodes the string.
        post(ctx, Constants.get_CartCache, cb, "uid", uid, "cart", cart);
    }

    public static void POST_JIESUAN(Context ctx, String uid, Callback<?> cb) {
        post(ctx, Constants.get_accountJiesuan, cb, "uid", uid);
    }

    public static void POST_ACCOUNTPAY(Context ctx, String uid, String data, String data1, Callback<?> cb) {
        // data and data1 are two separate JSON strings sent as two fields. Swapping the arguments
        // puts the address object under data1.
        post(ctx, Constants.get_accountPay, cb, "uid", uid, "data", data, "data1", data1);
    }

    public static void POST_GET_PAYCONF(Context ctx, Callback<?> cb) {
        post(ctx, Constants.get_payConf, cb);
    }

    public static void POST_GET_AlIPAY(Context ctx, String uid, String money, String type, Callback<?> cb) {
        // One endpoint serves both payment methods and type selects between them. The reply for
        // "2" has the shape WeiChatEntity models.
        post(ctx, Constants.get_recharge, cb, "uid", uid, "money", money, "type", type);
    }

    public static void POST_GET_PAYRESULT(Context ctx, String orderid, Callback<?> cb) {
        post(ctx, Constants.get_payResult, cb, "orderid", orderid);
    }

    public static void POST_SHOWGAMECOIN(Context ctx, String uid, String page, Callback<?> cb) {
        post(ctx, Constants.get_showGamecoin, cb, "uid", uid, "page", page);
    }

    public static void POST_EXCHANGEJIFEN(Context ctx, String uid, String data, Callback<?> cb) {
        // data is JSON text built by the caller and sent as a single form field.
        post(ctx, Constants.get_exchangeJifen, cb, "uid", uid, "data", data);
    }

    public static void POST_SENDBABY(Context ctx, String uid, String address, String goods, Callback<?> cb) {
        // address and goods are two separate JSON strings. As with every field here, a null one is
        // left out rather than sent empty.
        post(ctx, Constants.get_sendBaby, cb, "uid", uid, "address", address, "goods", goods);
    }

    public static void POST_LISTADDRESS(Context ctx, String page, String uid, Callback<?> cb) {
        // page comes before uid here and in POST_ORDERLIST, the reverse of POST_SHOWGAMECOIN and
        // POST_LISTMESSAGE.
        post(ctx, Constants.get_listAddress, cb, "page", page, "uid", uid);
    }

    public static void POST_SETDEFAULTADDRESS(Context ctx, String uid, String aid, Callback<?> cb) {
        post(ctx, Constants.get_setDefaultAddress, cb, "uid", uid, "aid", aid);
    }

    public static void POST_SETCANCELADDRESS(Context ctx, String uid, String aid, Callback<?> cb) {
        // Same fields as POST_SETDEFAULTADDRESS; only the URL differs.
        post(ctx, Constants.get_setCancelDefaultAddress, cb, "uid", uid, "aid", aid);
    }

    public static void POST_DELADDRESS(Context ctx, String aid, Callback<?> cb) {
        // Only aid is sent; unlike the calls around it, this request carries no uid.
        post(ctx, Constants.get_delAddress, cb, "aid", aid);
    }

    public static void POST_SETADDRESS(Context ctx, String aid, String name, String phone, String area, String detail, Callback<?> cb) {
        // Same fields as POST_ADDADDRESS except the first: an existing address is named by aid, a
        // new one by uid.
        post(ctx, Constants.get_setAddress, cb, "aid", aid, "name", name, "phone", phone, "area", area, "detail", detail);
    }

    public static void POST_ADDADDRESS(Context ctx, String uid, String name, String phone, String area, String detail, Callback<?> cb) {
        post(ctx, Constants.get_addAddress, cb, "uid", uid, "name", name, "phone", phone, "area", area, "detail", detail);
    }

    public static void POST_ORDERLIST(Context ctx, String page, String uid, String status, Callback<?> cb) {
        // status is sent as text, like page; its values carry no meaning in this class.
        post(ctx, Constants.get_orderList, cb, "page", page, "uid", uid, "status", status);
    }

    public static void POST_ORDERDETAIL(Context ctx, String oid, Callback<?> cb) {
        post(ctx, Constants.get_orderDetail, cb, "oid", oid);
    }

    public static void POST_ORDERSURE(Context ctx, String oid, Callback<?> cb) {
        post(ctx, Constants.get_orderSure, cb, "oid", oid);
    }

    public static void POST_RETURNGOODS(Context ctx, String oid, Callback<?> cb) {
        post(ctx, Constants.get_ReturnGoods, cb, "oid", oid);
    }

    public static void POST_GOODSSUB(Context ctx, String oid, String danhao, String company, String name, String phone, Callback<?> cb) {
        // Five fields in this order; a null company or phone is dropped, so the server then
        // receives fewer fields.
        post(ctx, Constants.get_GoodsSub, cb, "oid", oid, "danhao", danhao, "company", company, "name", name, "phone", phone);
    }
}
