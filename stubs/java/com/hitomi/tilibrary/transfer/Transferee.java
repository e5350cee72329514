// Stand-in for the Transferee image viewer (com.hitomi), which no registry serves. Written from the
// app's calls only: a full-screen Dialog that pages through the config's pictures, opening at the
// config's index; a tap closes it.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** Full-screen viewer of a list of pictures. */
public class Transferee {

    /** Told when the viewer opens and when it closes. */
    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onDismiss();
    }

    private final Context mContext;
    private TransferConfig mConfig;
    private Dialog mDialog;

    private Transferee(Context context) {
        mContext = context;
    }

    /** A viewer that opens its dialog over the given screen. */
    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    /** Sets what the next {@link #show} shows. */
    public Transferee apply(TransferConfig config) {
        mConfig = config;
        return this;
    }

    /** Opens the viewer at the config's index. */
    public void show(final OnTransfereeStateChangeListener listener) {
        final List<String> urls = mConfig.getSourceImageList();
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(mContext);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                mConfig.getImageLoader().showImage(urls.get(position), imageView, mConfig.getMissPlaceHolder());
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(mConfig.getNowThumbnailIndex());

        dialog.setContentView(pager);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onShow();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    /** Closes an open viewer without telling its listener (its screen is going away). */
    public void destroy() {
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
