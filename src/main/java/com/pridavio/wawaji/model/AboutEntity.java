/*
 * Holds the about-us reply. Only respdata is mapped, as one RespdataBean with four text fields
 * named after the reply's JSON keys; respcode and respmsg have no field here.
 */
package com.pridavio.wawaji.model;

/**
 * About-us page (get_showAboutme).
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"weixin":"wawaji","weibo":"@wawaji","company":"某某科技有限公司","logourl":"/upload/logo.png"}
 */
public class AboutEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * Every field is a String and stays null unless it is set.
     */
    public static class RespdataBean {
        private String weixin;
        private String weibo;
        private String company;
        /**
         * As in the sample, this can be a server path such as /upload/logo.png with no host part.
         */
        private String logourl;

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }
    }
}
