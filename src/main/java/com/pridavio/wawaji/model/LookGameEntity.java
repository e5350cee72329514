/*
 * Wraps one reply as a code, a message and a body of player and game statistics. Everything is
 * stored as given, through plain getters and setters.
 */
package com.pridavio.wawaji.model;

public class LookGameEntity {
    /**
     * respcode : 0000
     * respmsg : 获取成功
     * respdata : {"headurl":"/upload/20180110/l1515582799.jpg","totlemoney":"14205","uname":"user1","current_jushu":"105","totle_jushu":"2710","game_suc_num":"1","usemoney":0,"paidui_num":8}
     */

    private String respcode;
    private String respmsg;
    /**
     * Body of the reply; stays null until setRespdata is called.
     */
    private RespdataBean respdata;

    /**
     * respcode is a string such as "0000" in the sample, so compare it with equals; parsing it to
     * a number would lose the leading zeros.
     */
    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getRespmsg() {
        return respmsg;
    }

    public void setRespmsg(String respmsg) {
        this.respmsg = respmsg;
    }

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * Unlike the FlagEntity bean, this one extends nothing, so it cannot be passed where a
     * GameEntity.RespdataBean is expected.
     */
    public static class RespdataBean {
        /**
         * headurl : /upload/20180110/l1515582799.jpg
         * totlemoney : 14205
         * uname : user1
         * current_jushu : 105
         * totle_jushu : 2710
         * game_suc_num : 1
         * usemoney : 0
         * paidui_num : 8
         */

        private String headurl;
        private String totlemoney;
        private String uname;
        private String current_jushu;
        private String totle_jushu;
        private String game_suc_num;
        /**
         * Declared as Object because the value's type is not fixed: the sample shows the number 0,
         * while RealUserEntity keeps the same key as a decimal string, so check the type before
         * casting.
         */
        private Object usemoney;
        /**
         * The only int among the counts; the others are strings such as "105" that must be parsed
         * before they can be compared as numbers.
         */
        private int paidui_num;
        /**
         * Has no key in the sample; stays null unless setWg_status_uid is called.
         */
        private String wg_status_uid;

        public String getWg_status_uid() {
            return wg_status_uid;
        }

        public void setWg_status_uid(String wg_status_uid) {
            this.wg_status_uid = wg_status_uid;
        }

        public int getPaidui_num() {
            return paidui_num;
        }

        public void setPaidui_num(int paidui_num) {
            this.paidui_num = paidui_num;
        }

        public Object getUsemoney() {
            return usemoney;
        }

        public void setUsemoney(Object usemoney) {
            this.usemoney = usemoney;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public String getTotlemoney() {
            return totlemoney;
        }

        public void setTotlemoney(String totlemoney) {
            this.totlemoney = totlemoney;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getCurrent_jushu() {
            return current_jushu;
        }

        public void setCurrent_jushu(String current_jushu) {
            this.current_jushu = current_jushu;
        }

        public String getTotle_jushu() {
            return totle_jushu;
        }

        public void setTotle_jushu(String totle_jushu) {
            this.totle_jushu = totle_jushu;
        }

        public String getGame_suc_num() {
            return game_suc_num;
        }

        public void setGame_suc_num(String game_suc_num) {
            this.game_suc_num = game_suc_num;
        }
    }
}
