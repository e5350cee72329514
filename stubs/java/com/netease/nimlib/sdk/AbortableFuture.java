// Stand-in for the NetEase NIM SDK's AbortableFuture, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk;

/** A pending NIM request; its answer goes to the callback that is set. */
public interface AbortableFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
