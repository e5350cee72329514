// Stand-in for the Hyphenate (Easemob) chat SDK's EMValueCallBack, which no registry serves.
// Written from the app's calls only: the answer to joinChatRoom.
package com.hyphenate;

/** Answer of a chat call that returns a value. */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
