// Stand-in for the NetEase AVChat SDK's AVChatData, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk.avchat.model;

/** What joinRoom2 answers: the id of this client's session in the room. */
public class AVChatData {

    private final long chatId;

    public AVChatData(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
