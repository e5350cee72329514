/*
 * Stand-in for zhy AutoLayout's (com.zhy.autolayout, 1.4.x) AutoLayoutActivity: the AppCompat base
 * activity of the app's screens. Sizes are scaled per view through utils.AutoUtils.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
