// Stand-in for the Umeng social SDK's UMShareAPI, which no registry serves.
// Written from the app's calls only. No platform app or server is reached: the sign-in is
// granted at once and the profile is a stand-in user of the asked platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Social sign-in. Answers come on the main thread after the call returns, as they do when the
 * platform's app hands back (the caller may still change its screen after asking).
 */
public class UMShareAPI {

    /** The action codes passed to the listener. */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Signs in with the platform: onStart, then onComplete naming the signed-in user. */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put(idKey(platform), userId(platform));
                listener.onComplete(platform, ACTION_AUTHORIZE, data);
            }
        });
    }

    /**
     * Asks the platform for the signed-in user's profile: onStart, then onComplete with its id
     * (openid for WEIXIN, uid for QQ and SINA), name, screen_name and iconurl.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                String name = platformName(platform) + "用户";
                Map<String, String> data = new HashMap<>();
                data.put(idKey(platform), userId(platform));
                data.put("name", name);
                data.put("screen_name", name);
                data.put("iconurl", "");
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** The platform's app answers through the activity result; here nothing is waiting for one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String idKey(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN ? "openid" : "uid";
    }

    /** The stand-in user's id on the platform, the same at every sign-in. */
    private static String userId(SHARE_MEDIA platform) {
        return "standin_" + platform.name().toLowerCase();
    }

    private static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case QQ:
                return "QQ";
            default:
                return "微博";
        }
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
