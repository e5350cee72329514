/*
 * Maps the order-pay reply the same way DeliverEntity maps the ship reply. One RespdataBean under
 * respdata holds jifen and money as text, which must be parsed before any arithmetic.
 */
package com.pridavio.wawaji.model;

/**
 * Order pay reply (get_accountPay): balances after paying.
 *
 * respcode : 0
 * respmsg : 支付成功
 * respdata : {"jifen":"20","money":"90"}
 */
public class GoPayEntity {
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
