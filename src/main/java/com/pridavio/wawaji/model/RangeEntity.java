package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Recharge tiers (get_payConf); the screen uses the first three.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : [{"money":6,"extra":0,"coin":60},{"money":30,"extra":30,"coin":330},{"money":98,"extra":120,"coin":1100}]
 */
public class RangeEntity {
    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        /** Price in yuan. */
        private int money;
        /** Bonus coins. */
        private int extra;
        /** Coins in total, bonus included. */
        private int coin;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getExtra() {
            return extra;
        }

        public void setExtra(int extra) {
            this.extra = extra;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
