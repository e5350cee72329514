/*
 * Holds the goods list reply as rows of RespdataBean, read and written through plain getters and
 * setters with no checks. Only respdata has a field, so respcode and respmsg from the sample are
 * not kept. Price and stock values stay as text, as in the sample, while the cart count num is an
 * int that the server sample does not carry.
 */
package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Shop goods (get_goods). The rows are also the stored cart (SP shop/cart), where num counts the
 * pieces.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : [{"gid":"1083","title":"小熊","imgurl":"/upload/12.jpg","imgurljson":["/upload/12.jpg"],"jifen":"50","money":"10","gnum":"8"}]
 */
public class GoodsEntity {
    /**
     * Stays null until setRespdata is called, so a caller must check it before iterating.
     */
    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        private String gid;
        private String title;
        private String imgurl;
        /** Every picture of the goods, for the viewer. */
        private List<String> imgurljson;
        /**
         * jifen, money and gnum arrive quoted in the sample (for example "50", "10" and "8"), so
         * any sum or stock comparison must parse them first.
         */
        private String jifen;
        private String money;
        /** Stock, as text. */
        private String gnum;
        /** Pieces in the cart; local only. */
        private int num;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public List<String> getImgurljson() {
            return imgurljson;
        }

        public void setImgurljson(List<String> imgurljson) {
            this.imgurljson = imgurljson;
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

        public String getGnum() {
            return gnum;
        }

        public void setGnum(String gnum) {
            this.gnum = gnum;
        }

        public int getNum() {
            return num;
        }

        /**
         * An int field starts at 0, so a row whose count was never set holds 0 pieces.
         */
        public void setNum(int num) {
            this.num = num;
        }
    }
}
