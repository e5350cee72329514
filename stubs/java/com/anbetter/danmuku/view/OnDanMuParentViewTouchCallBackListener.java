// Stand-in for the danmaku library's touch callback (com.anbetter.danmuku), which no registry
// serves. Written from the app's calls only: the three methods the app implements.
package com.anbetter.danmuku.view;

/** Told by a DanMuView about taps on it and about its release. */
public interface OnDanMuParentViewTouchCallBackListener {
    /** Not sent by this stand-in: it has no control panel of its own to hide. */
    void hideControlPanel();

    /** The view was tapped. */
    void callBack();

    /** The view was released. */
    void release();
}
