// Stand-in for the NetEase AVChat SDK's AVChatControlEvent, which no registry serves.
// Written from the app's calls only. The stand-in's cameras send no control notifications, so
// no instance is ever made.
package com.netease.nimlib.sdk.avchat.model;

/** A control notification from a remote account (e.g. 3: its video started, 4: it ended). */
public class AVChatControlEvent {

    private String account;
    private int controlCommand;

    public String getAccount() {
        return account;
    }

    public int getControlCommand() {
        return controlCommand;
    }
}
