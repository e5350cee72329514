/*
 * Holds the settlement reply, one RespdataBean with the default address, freepos, defflag and
 * postage. Only respdata has a field, so respcode and respmsg are not kept. The setters do no
 * checks, so callers read the values as given.
 */
package com.pridavio.wawaji.model;

/**
 * Order settlement (get_accountJiesuan): the default address and the postage. A null phone means no
 * default address.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"name":"张三","phone":"13800000000","address":"广东省,深圳市,南山区某路1号","freepos":1,"defflag":1,"postage":"10"}
 */
public class SettlementEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        private String name;
        /**
         * Every String field starts null; a reply without a phone leaves it null, which is the
         * no-address case in the class comment.
         */
        private String phone;
        private String address;
        /** 0 ships free, 1 charges the postage. */
        private int freepos;
        /**
         * freepos and defflag are ints, so a missing key reads as 0.
         */
        private int defflag;
        /**
         * postage is text, such as "10" in the sample, and needs parsing before it is added to a
         * total.
         */
        private String postage;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getFreepos() {
            return freepos;
        }

        public void setFreepos(int freepos) {
            this.freepos = freepos;
        }

        public int getDefflag() {
            return defflag;
        }

        public void setDefflag(int defflag) {
            this.defflag = defflag;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }
    }
}
