/*
 * Holds the quick-game reply, one RespdataBean naming a room by id and chatid, the goods id gid,
 * the jifen and money values, and a nested DevicesBean with the machine id machid. Only respdata
 * has a field, so respcode and respmsg are not kept. Every value is text and is filled through
 * setters with no checks.
 */
package com.pridavio.wawaji.model;

/**
 * Quick-game room (get_quickGame).
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"id":"3","chatid":"41234","gid":"1083","jifen":"50","money":"10","devices":{"machid":"1002"}}
 */
public class QuickEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * Every field starts null, so any value missing from the reply stays null.
     */
    public static class RespdataBean {
        private String id;
        private String chatid;
        private String gid;
        private String jifen;
        private String money;
        /**
         * devices is a nested object, so getDevices returns null until set, and reading machid
         * needs a null check first.
         */
        private DevicesBean devices;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChatid() {
            return chatid;
        }

        public void setChatid(String chatid) {
            this.chatid = chatid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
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

        public DevicesBean getDevices() {
            return devices;
        }

        public void setDevices(DevicesBean devices) {
            this.devices = devices;
        }

        /**
         * Carries one machid string, which is "1002" in the sample.
         */
        public static class DevicesBean {
            private String machid;

            public String getMachid() {
                return machid;
            }

            public void setMachid(String machid) {
                this.machid = machid;
            }
        }
    }
}
