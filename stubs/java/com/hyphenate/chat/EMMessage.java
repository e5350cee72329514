// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage, which no registry serves.
// Written from the app's calls only, plus createCmdSendMessage for tests and the room relay.
package com.hyphenate.chat;

/** One chat message: a text or command body addressed to a room (or user) id. */
public class EMMessage {

    /**
     * How the receiver id is read: a group's id (GroupChat) or a chat room's (ChatRoom). As with the
     * SDK, only a ChatRoom message reaches the members of the chat room of that id; there are no
     * groups here, so a GroupChat message reaches nobody.
     */
    public enum ChatType {
        GroupChat, ChatRoom
    }

    private final EMMessageBody body;
    private final String to;
    private ChatType chatType;

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    /** A text message to the room (or user) {@code to}. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMMessageBody("txt", content), to);
    }

    /**
     * A command (pass-through) message to the room (or user) {@code to}; the screens get
     * {@code action} in onCmdMessageReceived. The app itself sends none: the game's server does
     * (through the room relay); tests may make them with this and hand them in through
     * {@link EMChatManager#deliver(EMMessage)} or another client's sendMessage (as ChatRoom).
     */
    public static EMMessage createCmdSendMessage(String action, String to) {
        return new EMMessage(new EMMessageBody("cmd", action), to);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    ChatType getChatType() {
        return chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** The room (or user) id the message is addressed to. */
    String getTo() {
        return to;
    }
}
