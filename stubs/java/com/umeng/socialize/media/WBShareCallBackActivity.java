// Stand-in for the Umeng social SDK's WBShareCallBackActivity (the Weibo share callback screen),
// which no registry serves. A plain Activity: nothing is shared to Weibo here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
