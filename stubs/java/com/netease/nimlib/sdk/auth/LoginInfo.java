// Stand-in for the NetEase NIM SDK's LoginInfo, which no registry serves.
// Written from the app's calls only (the constructor); the getters are read by the stand-in's sign-in.
package com.netease.nimlib.sdk.auth;

/** A NIM account and its token. */
public class LoginInfo {

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
