package com.pridavio.wawaji.model;

/**
 * Recharge result (get_payResult): the coin balance after the recharge.
 *
 * respcode : 0
 * respmsg : 充值成功
 * respdata : {"money":"160"}
 */
public class PayResultEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
