package com.pridavio.wawaji.base;

import android.content.Intent;
import android.os.Bundle;

import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.utils.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Base of the ordinary screens (GameBaseActivity without the video part): keeps the screen in
 * Application's list, cancels its HTTP requests when it goes, and offers toasts and shortcuts
 * for starting screens.
 */
public abstract class BaseActivity extends AutoLayoutActivity {

    private Application mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (Application) getApplication();
        mApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        mApplication.activities.remove(this);
        super.onDestroy();
        // Requests tagged with this screen must not call back into it after it is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 依次初始化控件、数据和监听
     */
    public void aInit() {
        initViews();
        init();
        initListening();
    }

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected abstract void initListening();

    protected void showShortToast(int resId) {
        ToastUtil.showMessageShort(this, getString(resId));
    }

    protected void showShortToast(String text) {
        ToastUtil.showMessageShort(this, text);
    }

    /**
     * Short toast that may be called from any thread (SDK callbacks).
     */
    protected void showShortToastF(String text) {
        ToastUtil.showMessageShortF(this, text);
    }

    protected void showLongToast(String text) {
        ToastUtil.showMessageLong(this, text);
    }

    /**
     * 启动一个Activity
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * 携带数据启动一个Activity
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 携带数据启动一个Activity，带返回值; bundle may be null.
     */
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
