/*
 * Holds the profile reply as one RespdataBean with name, phone and avatar path, all as text. Only
 * respdata has a field, so respcode and respmsg are dropped.
 */
package com.pridavio.wawaji.model;

/**
 * Profile page (get_personalInfo).
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"name":"user1","phone":"13800000000","headurl":"/upload/l1.jpg"}
 */
public class PersonalEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * Every field starts null and is set only through the setters, with no checks.
     */
    public static class RespdataBean {
        private String name;
        private String phone;
        private String headurl;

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

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }
    }
}
