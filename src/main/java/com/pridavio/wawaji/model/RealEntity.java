package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Chat-room push with flag "realtimeroom": the queue of a room, in order.
 *
 * {"flag":"realtimeroom","rid":"3","paidui":["105","106"]}
 */
public class RealEntity {
    /** Room id. */
    private String rid;
    /** Queued uids, the head first. */
    private List<String> paidui;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public List<String> getPaidui() {
        return paidui;
    }

    public void setPaidui(List<String> paidui) {
        this.paidui = paidui;
    }
}
