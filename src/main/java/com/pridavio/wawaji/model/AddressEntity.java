/*
 * Maps the address-list reply. respdata is a list of RespdataBean rows, each with text fields plus
 * an int type. The field names match the reply's keys one for one, and the same names are the keys
 * a row carries when it is turned into JSON for the edit screen.
 */
package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Address list (get_listAddress). A row is also passed to the edit screen as JSON.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : [{"aid":"5","type":1,"name":"张三","phone":"13800000000","area":"广东省,深圳市,南山区","address":"某路1号","postage":"0"}]
 */
public class AddressEntity {
    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        /**
         * Kept as text even though the sample value "5" is numeric, so compare it with equals(),
         * not ==.
         */
        private String aid;
        /** 1 for the default address. */
        private int type;
        private String name;
        private String phone;
        /** "province,city,district". */
        private String area;
        private String address;
        /**
         * Text such as "0"; parse it before any arithmetic.
         */
        private String postage;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }
    }
}
