package com.pridavio.wawaji.model;

/**
 * One cart line sent as JSON to get_CartCache.
 *
 * [{"gid":"1083","num":1}]
 */
public class SpcartEntity {
    private String gid;
    private int num;

    public SpcartEntity(String gid, int num) {
        this.gid = gid;
        this.num = num;
    }

    public String getGid() {
        return gid;
    }

    public int getNum() {
        return num;
    }
}
