// Stand-in for the Umeng social SDK's UMAuthListener, which no registry serves.
// Written from the app's calls only.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Answer of a sign-in (doOauthVerify) or profile request (getPlatformInfo). */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
