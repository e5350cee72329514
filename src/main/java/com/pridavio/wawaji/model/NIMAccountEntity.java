package com.pridavio.wawaji.model;

/**
 * Video account reply of get_nim_token. It has no respcode envelope; data arrives as an escaped
 * string that LoginActivity turns into an object before parsing.
 *
 * {"success":true,"data":{"uid":"105","nim_token":"t0k3n"}}
 */
public class NIMAccountEntity {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String nim_token;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNim_token() {
            return nim_token;
        }

        public void setNim_token(String nim_token) {
            this.nim_token = nim_token;
        }
    }
}
