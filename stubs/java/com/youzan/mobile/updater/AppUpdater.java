// Stand-in for Youzan's app updater (com.youzan.mobile.updater), which no registry serves. Written
// from the app's calls only: a dialog offering the update; confirming opens the download address
// with ACTION_VIEW (this stand-in does not download or install by itself).
package com.youzan.mobile.updater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Offers a new version of the app. */
public class AppUpdater {

    private final Context mContext;
    private final String mUrl;
    private final String mTitle;
    private final String mDescription;
    private final boolean mForce;

    private AppUpdater(Builder builder) {
        mContext = builder.context;
        mUrl = builder.url;
        mTitle = builder.title;
        mDescription = builder.description;
        mForce = builder.force;
    }

    /**
     * Shows the title and description. A forced update has no cancel button and cannot be
     * dismissed with back or an outside tap.
     */
    public void update() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mDescription)
                .setCancelable(!mForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
        if (!mForce) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private String url;
        private String title;
        private String description;
        private boolean force;

        public Builder(Context context) {
            this.context = context;
        }

        /** The download address of the new version. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** No effect here: the dialog shows only the title and the description. */
        public Builder content(String content) {
            return this;
        }

        /** No effect here: the dialog shows only the title and the description. */
        public Builder app(String app) {
            return this;
        }

        /** The text of the dialog. */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /** True for an update the user cannot put off. */
        public Builder force(boolean force) {
            this.force = force;
            return this;
        }

        public AppUpdater build() {
            return new AppUpdater(this);
        }
    }
}
