/*
 * Holds a user reply: a flag string, a rid string and a nested UserinfoBean with profile and play
 * statistics, all stored as given through plain accessors.
 */
package com.pridavio.wawaji.model;

public class RealUserEntity {
    /**flag : 0
     * userinfo : {"headurl":"/upload/20171116/l1510818875.jpg","usemoney":"100437.00","uname":"user1","totlemoney":"7940","current_jushu":"1","totle_jushu":"2730","game_suc_num":"1"}
     */

    private String flag;
    /**
     * Stays null until setUserinfo is called.
     */
    private UserinfoBean userinfo;
    /**
     * Has no key in the sample; stays null unless setRid is called.
     */
    private String rid;

    /**
     * A string such as "0" in the sample; compare it with equals, not ==.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }


    /**
     * Has the same keys as part of LookGameEntity.RespdataBean, but every field here is a String,
     * usemoney included; the sample value "100437.00" needs a decimal parse, since
     * Integer.parseInt would throw on the point.
     */
    public static class UserinfoBean {
        /**
         * headurl : /upload/20171116/l1510818875.jpg
         * usemoney : 100437.00
         * uname : user1
         * totlemoney : 7940
         * current_jushu : 1
         * totle_jushu : 2730
         * game_suc_num : 1
         */

        private String headurl;
        private String usemoney;
        private String uname;
        private String totlemoney;
        private String current_jushu;
        private String totle_jushu;
        private String game_suc_num;

        /**
         * In the sample this is a path on the server starting with /upload, not a full URL.
         */
        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public String getUsemoney() {
            return usemoney;
        }

        public void setUsemoney(String usemoney) {
            this.usemoney = usemoney;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getTotlemoney() {
            return totlemoney;
        }

        public void setTotlemoney(String totlemoney) {
            this.totlemoney = totlemoney;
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
