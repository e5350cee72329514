/*
 * Holds the coin account reply, one RespdataBean with the money and jifen balances and a list of
 * FreelistBean records for one page. Only respdata has a field, so respcode and respmsg are not
 * kept. Balances and record amounts stay as text, so any arithmetic has to parse them first.
 */
package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Coin account (get_showGamecoin): balances and one page of the coin record.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"money":"160","jifen":"20","freelist":[{"title":"充值","money":"+60","time":"2018-01-10 12:00"}]}
 */
public class RechargeEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * Every field starts null; freelist stays null until set, so it must be checked before listing
     * records.
     */
    public static class RespdataBean {
        private String money;
        /**
         * The balances are text such as "160" and "20", not numbers.
         */
        private String jifen;
        private List<FreelistBean> freelist;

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

        public List<FreelistBean> getFreelist() {
            return freelist;
        }

        public void setFreelist(List<FreelistBean> freelist) {
            this.freelist = freelist;
        }

        /**
         * One coin record: what it was for, the signed change and when.
         */
        public static class FreelistBean {
            private String title;
            /**
             * The change keeps its sign inside the text, as in "+60", so parsing must accept a
             * leading sign.
             */
            private String money;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
