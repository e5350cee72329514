// Stand-in for the NetEase AVChat SDK's AVChatStateObserver, which no registry serves.
// Written from the app's calls only: the methods the app's observer overrides.
package com.netease.nimlib.sdk.avchat;

import java.util.Map;

/** Told of what happens in the joined video room. Called on the main thread. */
public interface AVChatStateObserver {

    /** This client's join of the room: code 200 when it joined. */
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    /** The first video frame of a remote account arrived. */
    void onFirstVideoFrameAvailable(String account);

    /** A remote account (here: one of the room's cameras) is in the room. */
    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    /** Volume of each speaking account. */
    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);
}
