package com.pridavio.wawaji.Interface;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;

import java.util.Map;

/**
 * An AVChatStateObserver that does nothing, so a screen overrides only the callbacks it needs.
 */
public class SimpleAVChatStateObserver implements AVChatStateObserver {

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
    }

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
    }
}
