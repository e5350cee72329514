/*
 * Shows the fan-group image from Constants.fans_group, with a back button that closes the screen.
 * A long press on the image opens a dialog, and its button downloads the same image as a bitmap
 * and inserts it into the device's MediaStore images. A toast then reports the result.
 */
package com.pridavio.wawaji.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.utils.ToastUtil;

public class FansGroupActivity extends BaseActivity {

    @InjectView(R.id.bg)
    ImageView bg;


    @OnClick(R.id.game_back)
    public void game_back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_group);
        ButterKnife.inject(this);
        // Disk and memory caching are both off, so each visit fetches the image again from its
        // address.
        Glide.with(this).load(Constants.fans_group).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate()
                .into(bg);
        bg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MyAlertDialog.Builder(FansGroupActivity.this, 3)
                        .setTitle("提示")
                        .setMessage("是否保存图片")

                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // asBitmap forces a single still frame, which insertImage needs as
                                // a Bitmap.
                                Glide.with(FansGroupActivity.this).load(Constants.fans_group).asBitmap().into(new SimpleTarget<Bitmap>() {//如果没有写.asBitmap加载的是gif动态图片

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                        // The title is a fixed prefix plus a random number below
                                        // 100, such as 37.41…, so repeated saves get different
                                        // titles. insertImage returns null when the insert fails.
                                        String saved = MediaStore.Images.Media.insertImage(getContentResolver(), resource,
                                                "粉丝群" + Math.random() * 100, "description");//insertImage 直接是保存图片的方法，
                                        ToastUtil.showMessageShort(getApplicationContext(), saved != null ? "保存成功" : "保存失败");

                                    }
                                });
                            }
                        }, true)

                        .show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    /**
     * Left empty; all setup is done in onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListening() {

    }


}
