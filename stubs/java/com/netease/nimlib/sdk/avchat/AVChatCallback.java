// Stand-in for the NetEase AVChat SDK's AVChatCallback, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk.avchat;

/** Answer of an AVChat call. */
public interface AVChatCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
