/*
 * Holds one page of the message list as RespdataBean rows, each with id, title, content, time and
 * read status, all kept as text. Rows are filled only through setters, and only respdata has a
 * field, so respcode and respmsg are not kept.
 */
package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Message list page (get_listMessage).
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : [{"id":"7","title":"系统消息","content":"恭喜您抓到娃娃","time":"2018-01-10 12:00","status":"0"}]
 */
public class NewsEntity {
    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    /**
     * Every field starts null, and the setters do no checks.
     */
    public static class RespdataBean {
        private String id;
        private String title;
        private String content;
        private String time;
        /** "0" unread, "1" read. */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * status is text, so it must be compared as the string "0" or "1", not as a number.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
