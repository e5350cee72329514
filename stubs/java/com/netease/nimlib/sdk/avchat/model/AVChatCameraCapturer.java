// Stand-in for the NetEase AVChat SDK's AVChatCameraCapturer, which no registry serves.
// The app only passes it on to AVChatManager; no camera is opened.
package com.netease.nimlib.sdk.avchat.model;

/** The local camera source (none here: the app only watches). */
public class AVChatCameraCapturer {

    AVChatCameraCapturer() {
    }
}
