// Stand-in for the Transferee image viewer's Glide loader (com.hitomi), which no registry serves.
// Written from the app's calls only: with(Context), plus the one load the viewer makes through it,
// done with Glide 3.
package com.hitomi.glideloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the viewer's pictures with Glide. */
public class GlideImageLoader {

    private final Context mContext;

    private GlideImageLoader(Context context) {
        mContext = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    /** Loads url into imageView; placeholder (0 for none) shows while it loads and if it fails. */
    public void showImage(String url, ImageView imageView, int placeholder) {
        Glide.with(mContext)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
