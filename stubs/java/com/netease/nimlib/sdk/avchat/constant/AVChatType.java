// Stand-in for the NetEase AVChat SDK's AVChatType, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk.avchat.constant;

/** Kind of a call. */
public enum AVChatType {
    VIDEO
}
