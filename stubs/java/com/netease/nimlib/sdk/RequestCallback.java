// Stand-in for the NetEase NIM SDK's RequestCallback, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk;

/** Answer of a NIM request. */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
