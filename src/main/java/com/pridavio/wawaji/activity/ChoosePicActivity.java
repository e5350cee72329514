/*
 * Lets the user take a photo or pick one from the gallery, sends it through the system crop
 * screen, and hands the cropped file's path back to the caller. Every step works on the one file
 * held in PATH: the camera writes it, a gallery bitmap that arrives without a uri is saved to it,
 * and the crop screen overwrites it. onClick launches the first screen, and onActivityResult
 * chains each returned result either into startPhotoClip or, after cropping, into setResult and
 * finish.
 */
package com.pridavio.wawaji.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.pridavio.wawaji.R;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/***
 * 图片选择的activity
 * 拍照或图库选择
 * 保存在sdcard的DCIM目录下
 */
@SuppressLint("ShowToast")
public class ChoosePicActivity extends AutoLayoutActivity implements View.OnClickListener{

    private static final int TAKES_REQUEST_CODE = 306;//拍照
    private static final int CROP_REQUEST_CODE = 307;//裁剪后的回调
    public static final int FINISH_REQUEST_CODE = 308;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//系统图库
    private static final int CAMERA_WITH_DATA = 3023;//相机
    /**
     * Built from getSDPath when the instance is created, ending in a separator; onCreate later
     * appends the file name, so before onCreate it names the folder and afterwards the image file.
     */
    private String  PATH = getSDPath() + File.separator + "DCIM"+File.separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // The folder is created when it is missing, so that the camera and crop screens have
        // somewhere to write.
        File folderAddr = new File(PATH);
        if (!folderAddr.exists() || !folderAddr.isDirectory()){
            folderAddr.mkdirs();
        }
        // From here on PATH is the full file path (the DCIM folder plus image.jpg), and each later
        // capture, saved bitmap or crop replaces that same file.
        PATH +=  "image.jpg";
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.select_close).setOnClickListener(this);
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_take_photo://拍照
                // Both picture buttons refuse to start while external storage is not mounted,
                // because getSDPath then returns null and there is nowhere to write.
                if (getSDPath() == null){
                    Toast.makeText(this,"请安装SD卡",Toast.LENGTH_SHORT).show();
                }else {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full-size picture straight into
                    // PATH, so the CAMERA_WITH_DATA branch reads the file and ignores the returned
                    // intent.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PATH)));
                    startActivityForResult(captureIntent, CAMERA_WITH_DATA);
                }
                break;
            case R.id.btn_pick_photo://图库选择
                if (getSDPath() == null){
                    Toast.makeText(this,"请安装SD卡",Toast.LENGTH_SHORT).show();
                }else {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("image/*");
                    pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                    pickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(pickIntent, PHOTO_PICKED_WITH_DATA);
                }
                break;
            // Cancel and close both finish without calling setResult, so the caller gets the
            // default cancelled result with no data.
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.select_close:
                finish();
                break;
        }
    }
    /**
     * Writes photo as a JPEG at quality 100 to spath, replacing any existing file. Any exception,
     * including a null bitmap or an unwritable path, returns false with only a printed stack
     * trace; the file is closed either way.
     */
    public static boolean saveImage(Bitmap photo, String spath) {
        boolean imageValue = false ;
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(spath, false))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            imageValue = true ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageValue;
    }

    /**
     * Sends uri to the system crop screen. The 400 x 400 result is written to PATH and comes back
     * as CROP_REQUEST_CODE.
     */
    public void startPhotoClip(Uri uri) {// 裁剪图片方法实现
        // return-data false keeps the cropped bitmap out of the result intent, so the
        // CROP_REQUEST_CODE branch reads only the file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        // Input and output can be the same file: after a camera shot or a saved gallery bitmap,
        // the crop reads PATH and writes its result back over it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PATH)));
        startActivityForResult(intent, CROP_REQUEST_CODE); // 裁剪完成后到这里
    }

    /**
     * 判断手机上有无内存卡，有则返回其路径，否则返回null
     */
    public static String getSDPath(){
        String sdpath = null;
        // Any state other than MEDIA_MOUNTED, read-only mounting included, counts as no card.
        boolean sdCardExist = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if(sdCardExist) {
            sdpath = Environment.getExternalStorageDirectory().toString();
        }
        return sdpath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed camera, gallery or crop screen is ignored, leaving this activity
        // open on its buttons.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case TAKES_REQUEST_CODE: // 照完后 直接切到裁剪
                startPhotoClip(Uri.fromFile(new File(PATH)));
                break;
            case CROP_REQUEST_CODE://裁剪之后的回调
                File croppedFile = new File(PATH);
                // A crop that reports success but left no file at PATH shows an error toast and
                // keeps the activity open.
                if (!croppedFile.exists()) {
                    Toast.makeText(this, "图片出错！", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("url", PATH);
                // The result code is RESULT_FIRST_USER, not RESULT_OK. Callers must test for it and
                // read the file path from "url".
                setResult(RESULT_FIRST_USER, intent);
                finish();
                break;
            case PHOTO_PICKED_WITH_DATA:
                // Gallery answers come in two forms: a content uri, which goes straight to
                // cropping, or only a bitmap under the "data" extra, which is first written to
                // PATH so the crop screen has a file uri to read.
                if (data == null) {
                    Toast.makeText(this, "图片出错！", Toast.LENGTH_SHORT).show();
                }else {
                    Uri uri = data.getData();
                    if (uri == null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bm = (Bitmap) extras.get("data");
                            if (saveImage(bm, PATH)) {
                                startPhotoClip(Uri.fromFile(new File(PATH)));
                            } else {
                                Toast.makeText(this, "图片选择出错！", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "图片选择出错！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        startPhotoClip(data.getData());// 得到的图片uri，去剪裁
                    }
                }
                break;
            case CAMERA_WITH_DATA:
                // The camera has already written PATH through EXTRA_OUTPUT, so the same file is
                // cropped without looking at data.
                startPhotoClip(Uri.fromFile(new File(PATH)));// 得到的图片uri，去剪裁
                break;
        }
    }


}
