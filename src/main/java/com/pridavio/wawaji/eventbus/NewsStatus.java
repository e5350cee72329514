package com.pridavio.wawaji.eventbus;

/**
 * EventBus event posted when a message has been marked read on the server; status 0 tells the
 * message list to show the opened row as read.
 */
public class NewsStatus {
    private int status;

    public NewsStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
