// Stand-in for the NetEase NIM SDK's AuthService, which no registry serves.
// Written from the app's calls only.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/** NIM sign-in. */
public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);
}
