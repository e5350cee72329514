/*
 * Holds the login reply, one RespdataBean with the account's id, balances, display name, avatar
 * path and verifytoken. The object is filled only through its setters, and only respdata has a
 * field, so respcode and respmsg from the sample are dropped. The same shape serves both login
 * calls named in the class comment.
 */
package com.pridavio.wawaji.model;

/**
 * Phone or third-party login (get_login, get_authlogin).
 *
 * respcode : 0
 * respmsg : 登录成功
 * respdata : {"uid":"105","jifen":"0","money":"100","name":"user1","headurl":"/upload/l1.jpg","verifytoken":"a1b2c3"}
 */
public class LoginEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * Every field starts null and the setters do no checks, so a key missing from the reply leaves
     * its field null.
     */
    public static class RespdataBean {
        private String uid;
        /**
         * Balances are kept as text like the sample's "0" and "100", so arithmetic on them needs
         * parsing first.
         */
        private String jifen;
        private String money;
        private String name;
        private String headurl;
        private String verifytoken;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public String getVerifytoken() {
            return verifytoken;
        }

        public void setVerifytoken(String verifytoken) {
            this.verifytoken = verifytoken;
        }
    }
}
