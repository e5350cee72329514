package com.pridavio.wawaji.model;

/**
 * Start-game reply (get_startGame): the coin balance after paying for the round.
 *
 * respcode : 0
 * respmsg : 开始游戏
 * respdata : {"money":"90"}
 */
public class PlayGameEntity {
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
