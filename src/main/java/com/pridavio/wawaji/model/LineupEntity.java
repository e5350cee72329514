package com.pridavio.wawaji.model;

/**
 * Queue join/leave reply (get_intoRoomPaidui).
 *
 * respcode : 0
 * respmsg : 排队成功
 * respdata : {"paidui_num":2}
 */
public class LineupEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        /** Players ahead in the queue; negative means bad data. */
        private int paidui_num;

        public int getPaidui_num() {
            return paidui_num;
        }

        public void setPaidui_num(int paidui_num) {
            this.paidui_num = paidui_num;
        }
    }
}
