// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener, which no registry serves.
// Written from the app's calls only.
package com.hyphenate;

/** Told when the link to the chat server comes up or drops (error 206: signed in elsewhere, 207: removed). */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
