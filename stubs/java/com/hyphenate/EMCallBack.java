// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack, which no registry serves.
// Written from the app's calls only: the answer to login and logout.
package com.hyphenate;

/** Answer of a chat call that returns no value. */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
