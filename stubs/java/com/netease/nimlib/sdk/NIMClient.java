// Stand-in for the NetEase NIM SDK's NIMClient, which no registry serves.
// Written from the app's calls only. There is no NIM server: sign-in is checked locally.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Entry to the NIM services. Only AuthService is served. */
public class NIMClient {

    /** Failure code for a wrong account or token. */
    private static final int CODE_WRONG_ACCOUNT = 302;

    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            return new AbortableFuture<LoginInfo>() {
                @Override
                public void setCallback(final RequestCallback<LoginInfo> callback) {
                    // As the SDK does, the answer comes on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                                callback.onFailed(CODE_WRONG_ACCOUNT);
                            } else {
                                callback.onSuccess(info);
                            }
                        }
                    });
                }
            };
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) AUTH_SERVICE;
        }
        throw new IllegalArgumentException("no such NIM service: " + clazz.getName());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
