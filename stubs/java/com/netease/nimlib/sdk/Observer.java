// Stand-in for the NetEase NIM SDK's Observer, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk;

/** Told of each event of one kind. */
public interface Observer<T> {

    void onEvent(T event);
}
