/*
 * Groups two request shapes for the account pay call as nested static classes, and the outer class
 * has no fields of its own. DataBean carries the delivery address and its postage; DataBean1
 * carries one order line. Both are plain beans filled through setters, with every value held as
 * text, ready to be written out as JSON.
 */
package com.pridavio.wawaji.model;

/**
 * Request parts of get_accountPay, sent as JSON.
 */
public class PayEntity {

    /**
     * Delivery address: {name,phone,address,postage}.
     */
    public static class DataBean {
        /**
         * Every field starts null; the setters do no checks.
         */
        private String name;
        private String phone;
        private String address;
        /**
         * postage is text, like the postage held by the settlement reply.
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

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }
    }

    /**
     * One order line: {type,sid,num,money,gid}; money is the unit price in points or coins as type
     * says.
     */
    public static class DataBean1 {
        /**
         * Every field starts null; the setters do no checks.
         */
        private String type;
        private String sid;
        /**
         * num is text here, though cart rows hold num as an int, so a count must be converted when
         * a line is built; for example, 2 becomes "2".
         */
        private String num;
        private String money;
        private String gid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }
    }
}
