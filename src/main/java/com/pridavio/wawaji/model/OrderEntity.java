/*
 * Holds one page of orders as RespdataBean rows, each with an order id, a status text, a total
 * piece count and a nested list of GoodsBean lines. Only respdata has a field, so respcode and
 * respmsg are not kept. Objects are filled only through setters with no checks.
 */
package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Order list page (get_orderList).
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : [{"oid":"O2018011000001","status":"已完成","tolnum":2,"goods":[{"title":"小熊","number":"2"}]}]
 */
public class OrderEntity {
    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    /**
     * goods stays null until set, so a row without goods must be checked before its lines are
     * listed.
     */
    public static class RespdataBean {
        private String oid;
        private String status;
        /** Pieces in the order. */
        private int tolnum;
        private List<GoodsBean> goods;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * tolnum is an int while each GoodsBean number is text. In the sample, tolnum 2 matches
         * the single line whose number is "2".
         */
        public int getTolnum() {
            return tolnum;
        }

        public void setTolnum(int tolnum) {
            this.tolnum = tolnum;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods line of an order, with its title and a quantity kept as text.
         */
        public static class GoodsBean {
            private String title;
            private String number;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
