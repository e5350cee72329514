/*
 * Holds the Alipay order reply. respdata becomes one RespdataBean with the server's order id and
 * the payinfo string, both as plain text.
 */
package com.pridavio.wawaji.model;

/**
 * Alipay recharge order (get_recharge, pay code "1").
 *
 * respcode : 0
 * respmsg : 下单成功
 * respdata : {"orderid":"R2018011000001","payinfo":"app_id=...&sign=..."}
 */
public class AliPayEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        private String orderid;
        /**
         * The whole order string, signature part included, kept as one value; changing any part of
         * it no longer matches the signature it carries.
         */
        private String payinfo;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPayinfo() {
            return payinfo;
        }

        public void setPayinfo(String payinfo) {
            this.payinfo = payinfo;
        }
    }
}
