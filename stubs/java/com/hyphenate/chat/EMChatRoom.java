// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatRoom, which no registry serves.
// The app only receives it from joinChatRoom and reads nothing from it.
package com.hyphenate.chat;

/** A chat room that was joined. */
public class EMChatRoom {

    EMChatRoom() {
    }
}
