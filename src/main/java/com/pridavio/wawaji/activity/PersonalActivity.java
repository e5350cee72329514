/*
 * Personal profile screen that shows the nickname, phone, avatar and app version, and lets the
 * user rename, pick a new avatar and turn background music on or off. The music choice is the
 * "music"/"switch" boolean in SpUtils, and Application's player is stopped or started to match it,
 * both at creation and on each switch click. Server calls carry the uid stored under "user"/"uid",
 * and their answers arrive in three Callback fields. Each callback acts on respdata only when
 * respcode is "0", and otherwise shows respmsg as a toast. Rename and avatar results are written
 * back to the "user" preferences ("name" and "title").
 */
package com.pridavio.wawaji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.NameDialog;
import com.pridavio.wawaji.model.PersonalEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.ImageCompression;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.utils.Utils;
import com.pridavio.wawaji.view.CircleImageView;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public class PersonalActivity extends BaseActivity {

  @InjectView(R.id.add_head_mark)
  RelativeLayout addHeadMark;
  @InjectView(R.id.personal_title)
  CircleImageView personalTitle;
  @InjectView(R.id.personal_name)
  TextView personalName;
  @InjectView(R.id.personal_phone)
  TextView personalPhone;
  @InjectView(R.id.head_back)
  ImageView headBack;
  @InjectView(R.id.head_title)
  TextView headTitle;
  @InjectView(R.id.head_home)
  ImageView headHome;
  @InjectView(R.id.personal_version)
  TextView personalVersion;
  @InjectView(R.id.music_switch)
  Switch switchButton;

  private String name;
  private String picname;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal);
    // Injection must come before aInit and the switch setup below, since both read the @InjectView
    // fields.
    ButterKnife.inject(this);
    aInit();
    // A missing preference counts as on. Example: on first launch the value is true, so the Switch
    // shows checked, true is saved, and setMusic then setStart run. The value is written back in
    // both branches, so it is stored from then on.
    Boolean is_music_open = SpUtils.getBooleanSP(this,"music","switch",true);
    switchButton.setChecked(is_music_open);
    Application ap = (Application) getApplication();
    if(!is_music_open){
      SpUtils.saveBooleanSP(this,"music","switch",false);
      ap.setStop();
    }else{
      SpUtils.saveBooleanSP(this,"music","switch",true);
      ap.setMusic();
      ap.setStart();
    }
  }

  @Override
  protected void initViews() {
    headTitle.setText(getString(R.string.personal));
    personalVersion.setText(Utils.getAppVersionName(this));
  }
  //音乐设置开关
    @OnClick(R.id.music_switch)
  public void music_switch(){
      Application ap = (Application) getApplication();
      // Follows the switch's new checked state: off stores "off" and stops the player; on
      // creates the player, starts it and stores "on".
      if(!switchButton.isChecked()){
        Log.i("naga mm","fff");
        SpUtils.saveBooleanSP(this,"music","switch",false);
        ap.setStop();
      }else{
        Log.i("naga mm","fff2");
        SpUtils.saveBooleanSP(this,"music","switch",true);
        ap.setMusic();
        ap.setStart();
      }
  }
  @Override
  protected void init() {
    // Loads the profile for the stored uid; the answer arrives in profileCallback.
    HttpPostGet.POST_PERSONAL(this, SpUtils.getStringSP(this, "user", "uid"), profileCallback);
  }

  @Override
  protected void initListening() {

  }



  /**
   * One handler serves four views and branches on the clicked view's id.
   */
  @OnClick({R.id.head_back, R.id.head_home, R.id.personal_title, R.id.personal_name})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.head_back:
        this.finish();
        break;
      case R.id.head_home:
        startActivity(IndexActivity.class);
        Application.getInstance().finishActivitys();
        break;
      case R.id.personal_title:
        // Request code 0. onActivityResult checks only resultCode and data, never this request
        // code.
        startActivityForResult(ChoosePicActivity.class,null,0);
        break;
      case R.id.personal_name:
        new NameDialog.Builder(this)
                .setCallBackListener(new NameDialog.DialogCallBackListener() {
                  @Override
                  public void callBack(String msg) {
                    // The dialog reports its text here, and it is kept in name until the positive
                    // button is pressed. All whitespace is removed, for example " Ab c " becomes
                    // "Abc". If this is never called, name keeps its earlier value, which may be
                    // null.
                    name = msg.trim().replaceAll("\\s*", "");
                  }
                })
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // dismiss is called only in the valid branch. An invalid nickname shows a
                    // toast, and no dismiss call is made.
                    if (Utils.isNickName(name)) {
                      if (name != null) {
                        HttpPostGet.POST_SETPERSONALNAME(PersonalActivity.this,
                                SpUtils.getStringSP(PersonalActivity.this, "user", "uid"),
                                name,
                                nameCallback
                        );
                      }
                      dialog.dismiss();
                    } else {
                      showShortToast("昵称格式错误！");
                    }
                  }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                })
                .build().show();
        break;
    }
  }

  /**
   * Result code RESULT_FIRST_USER carries the chosen image path in the "url" extra. Code 2 means cropping failed.
   * Any result without data is ignored.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(data!=null) {
      if (resultCode == RESULT_FIRST_USER) {
        // picname is a local file path. It is used both for the preview and as the upload
        // argument.
        picname=data.getStringExtra("url");
        UCrop.getOutput(data);
        try {
          // The local image is shown before the upload finishes. A decode failure is only printed,
          // and the upload still goes ahead.
          personalTitle.setImageBitmap(ImageCompression.getSmallBitmap(picname));
        } catch (Exception e) {
          e.printStackTrace();
        }
        HttpPostGet.POST_HEADURL(PersonalActivity.this, SpUtils.getStringSP(this, "user", "uid"), picname, piccallback);
      } else if (resultCode == 2) {
        final Throwable cropError = UCrop.getError(data);
        assert cropError != null;
        showShortToast(cropError.getMessage());
      }
    }
  }

  /**
   * The body is handled in onContent; onResponse is left empty. Example: {"respcode":"0",...}
   * fills in the name, phone and avatar, while any other code shows respmsg. Parse failures,
   * including a missing respcode (where equals is called on null), are caught and printed.
   */
  private Callback profileCallback = new BaseCallback(this) {

    @Override
    public void onError(Call call, Exception e, int id) {
      Log.e("PersonalActivity", "e:" + e);
    }

    @Override
    public void onResponse(String response, int id) {

    }

    @Override
    protected void onContent(String content) {
      if (content != null) {
        try {
          Log.e("PersonalActivity", content);
          if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
            PersonalEntity entity = FastJsonUtils.toBean(content, PersonalEntity.class);

            personalName.setText(entity.getRespdata().getName());
            personalPhone.setText(entity.getRespdata().getPhone());
            // The avatar is loaded as a center-cropped Bitmap into a SimpleTarget, which then sets
            // it on personalTitle, rather than being loaded into the view directly.
            Glide.with(PersonalActivity.this).load(entity.getRespdata().getHeadurl()).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                personalTitle.setImageBitmap(resource);
              }
            });
          } else {
            showShortToast(JSONObject.parseObject(content).getString("respmsg"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  };
  /**
   * Nickname save. On success the returned uname is stored under "user"/"name" and shown. Unlike
   * profileCallback, nothing here catches parse errors.
   */
  private Callback nameCallback = new BaseCallback(this) {

    @Override
    public void onError(Call call, Exception e, int id) {
      showShortToast(getString(R.string.manage_toast));
    }

    @Override
    public void onResponse(String response, int id) {

    }

    @Override
    protected void onContent(String content) {
      Log.e("PersonalActivity", content);
      if (content != null) {
        if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
          // respdata is read as a string and parsed a second time to get at its fields.
          JSONObject job = JSONObject.parseObject(JSONObject.parseObject(content).getString("respdata"));
          SpUtils.saveStringSP(PersonalActivity.this, "user", "name", job.getString("uname"));
          // The new name is saved before it is shown, so the stored and displayed nicknames stay
          // in step.
          personalName.setText(job.getString("uname"));
          showShortToast(JSONObject.parseObject(content).getString("respmsg"));
        } else {
          showShortToast(JSONObject.parseObject(content).getString("respmsg"));
        }
      }
    }
  };
  /**
   * Avatar upload. On success the returned headurl is stored under "user"/"title"; the view keeps
   * the preview already set. A failed or refused upload shows the stored avatar again.
   */
  private Callback piccallback = new BaseCallback(this) {

    @Override
    public void onError(Call call, Exception e, int id) {
      showShortToast(getString(R.string.manage_toast));
      // The local preview is replaced by the stored avatar URL, with home_nav_moren as the error
      // image if that URL fails to load.
      Glide.with(PersonalActivity.this).load(SpUtils.getStringSP(PersonalActivity.this, "user", "title")).asBitmap().error(R.mipmap.home_nav_moren).into(personalTitle);
    }

    @Override
    public void onResponse(String response, int id) {

    }

    @Override
    protected void onContent(String content) {
      Log.e("PersonalActivity", content);
      if (content != null) {
        if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
          Log.e("PersonalActivity","+++++++++++++++++"+JSONObject.parseObject(content).getString("respdata"));
          // As with the rename, respdata is parsed again from its string form before headurl is
          // read.
          JSONObject job=JSONObject.parseObject(JSONObject.parseObject(content).getString("respdata"));
          SpUtils.saveStringSP(PersonalActivity.this, "user", "title", job.getString("headurl"));
          Log.e("PersonalActivity",job.getString("headurl"));
          showShortToast(JSONObject.parseObject(content).getString("respmsg"));
        }else{
          showShortToast(JSONObject.parseObject(content).getString("respmsg"));
          // A refused upload undoes the preview the same way onError does, by loading the stored
          // avatar again.
          Glide.with(PersonalActivity.this).load(SpUtils.getStringSP(PersonalActivity.this, "user", "title")).asBitmap().error(R.mipmap.home_nav_moren).into(personalTitle);
        }
      }
    }
  };
}
