/*
 * Maps the ship reply. respdata becomes one RespdataBean holding two balances as text, "20" and
 * "90" in the sample, which must be parsed before any arithmetic.
 */
package com.pridavio.wawaji.model;

/**
 * Ship reply (get_sendBaby): balances after the postage.
 *
 * respcode : 0
 * respmsg : 提交成功
 * respdata : {"jifen":"20","money":"90"}
 */
public class DeliverEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        private String jifen;
        private String money;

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
    }
}
