/*
 * Holds a WeChat recharge order reply as Gson fills it: the top-level object wraps respdata, which
 * carries the order id and the payinfo block. Gson writes the private fields directly, so none
 * needs a setter, and any key missing from the reply leaves its field null.
 */
package com.pridavio.wawaji.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat recharge order (get_recharge, pay code "2"). Parsed with Gson, which reads the fields.
 *
 * respcode : 0
 * respmsg : 下单成功
 * respdata : {"orderid":"R2018011000002","payinfo":{"appid":"wx..","partnerid":"1900000109","prepayid":"wx2018..","noncestr":"5K8264ILTKCH16CQ","timestamp":"1515582799","package":"Sign=WXPay","sign":"C380BEC2.."}}
 */
public class WeiChatEntity {
    /**
     * respcode and respmsg have no field here, so Gson skips them; a reply without respdata leaves
     * this null.
     */
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public static class RespdataBean {
        private String orderid;
        private PayinfoBean payinfo;

        public String getOrderid() {
            return orderid;
        }

        public PayinfoBean getPayinfo() {
            return payinfo;
        }

        public static class PayinfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * "package" is a Java keyword and cannot name a field, so the JSON key is mapped onto
             * packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
