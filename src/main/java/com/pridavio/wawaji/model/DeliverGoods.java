package com.pridavio.wawaji.model;

/**
 * One doll to ship; a list of these is sent as JSON to get_sendBaby.
 *
 * [{"wid":"31","gid":"1083","money":"10","num":"1"}]
 */
public class DeliverGoods {
    private String wid;
    private String gid;
    private String money;
    private String num;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
