/*
 * Holds the customer service reply, one RespdataBean with a qq and a phone, both as text. Only
 * respdata has a field.
 */
package com.pridavio.wawaji.model;

/**
 * Customer service contacts (get_showService).
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"qq":"800000000","phone":"4000000000"}
 */
public class ServerEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        /**
         * Both contacts are text and start null until set.
         */
        private String qq;
        private String phone;

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
