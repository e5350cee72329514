package com.pridavio.wawaji.model;

/**
 * Home notice (get_showHint). status "1" also pops the hint up in a dialog.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"hint":"欢迎来抓娃娃","status":"0"}
 */
public class IndexMessage {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        private String hint;
        private String status;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
