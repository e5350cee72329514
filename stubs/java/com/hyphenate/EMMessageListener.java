// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageListener, which no registry serves.
// Written from the app's calls only: exactly the five methods its listeners implement.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Receives incoming chat messages: text messages and command (pass-through) messages. */
public interface EMMessageListener {

    /** Incoming text messages. */
    void onMessageReceived(List<EMMessage> messages);

    /** Incoming command messages. */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
