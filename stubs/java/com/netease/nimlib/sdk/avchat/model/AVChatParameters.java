// Stand-in for the NetEase AVChat SDK's AVChatParameters, which no registry serves.
// Written from the app's calls only: the keys the app sets.
package com.netease.nimlib.sdk.avchat.model;

/** Keys for AVChatManager.setParameter. */
public class AVChatParameters {

    /** Role in a multi-user room (1: audience). */
    public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
    /** Whether speaker volumes are reported. */
    public static final String KEY_AUDIO_REPORT_SPEAKER = "audio_report_speaker";
    /** Crop mode of the video. */
    public static final String KEY_VIDEO_FIXED_CROP_RATIO = "video_fixed_crop_ratio";
    /** Whether the video is rotated while rendered. */
    public static final String KEY_VIDEO_ROTATE_IN_RENDING = "video_rotate_in_rending";
    /** Default rotation of the device. */
    public static final String KEY_DEVICE_DEFAULT_ROTATION = "device_default_rotation";

    private AVChatParameters() {
    }
}
