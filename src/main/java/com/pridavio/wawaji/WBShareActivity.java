/*
 * Declares an activity that takes all its behavior from Umeng's WBShareCallBackActivity and adds
 * nothing.
 */
package com.pridavio.wawaji;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
