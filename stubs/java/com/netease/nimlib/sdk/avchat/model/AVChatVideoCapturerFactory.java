// Stand-in for the NetEase AVChat SDK's AVChatVideoCapturerFactory, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoCapturerFactory {

    public static AVChatCameraCapturer createCameraCapturer() {
        return new AVChatCameraCapturer();
    }
}
