/*
 * Holds one RespdataBean combining the user's name, balances and avatar path with the newest
 * version code, an update flag and two text fields. Only respdata has a field, so respcode and
 * respmsg are dropped. Balances are text, while version and updateflag are ints compared as
 * numbers.
 */
package com.pridavio.wawaji.model;

/**
 * The user's balances plus the latest app version (get_updateinfo).
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"uname":"user1","money":"100","jifen":"20","headurl":"/upload/l1.jpg","version":1,"updateflag":-1,"address":"","description":""}
 */
public class UpDataEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * Every String field starts null, and every int starts at 0.
     */
    public static class RespdataBean {
        private String uname;
        /**
         * money and jifen are text such as "100" and "20", so they must be parsed before any
         * arithmetic.
         */
        private String money;
        private String jifen;
        private String headurl;
        /** Version code of the newest app; compared with the installed one. */
        private int version;
        /** 1 forces the update, -1 offers none, anything else offers it. */
        private int updateflag;
        /**
         * Both address and description are empty strings in the sample, so a caller cannot assume
         * they are non-empty.
         */
        private String address;
        private String description;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        /**
         * version 1 in the sample is compared as a number with the installed version code; a
         * missing key reads as 0.
         */
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * For the sample's -1, no update is offered; 1 forces one. An absent key reads as 0, which
         * falls into the case where an update is offered.
         */
        public int getUpdateflag() {
            return updateflag;
        }

        public void setUpdateflag(int updateflag) {
            this.updateflag = updateflag;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
