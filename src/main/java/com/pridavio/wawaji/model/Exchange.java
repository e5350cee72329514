package com.pridavio.wawaji.model;

/**
 * One doll to exchange for points; a list of these is sent as JSON to get_exchangeJifen.
 *
 * [{"id":"31","jifen":"50"}]
 */
public class Exchange {
    private String id;
    private String jifen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }
}
