// Stand-in for the Umeng analytics SDK's MobclickAgent, which no registry serves.
// Written from the app's calls only. Analytics are not collected: the calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
