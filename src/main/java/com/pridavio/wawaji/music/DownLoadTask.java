/*
 * Downloads one audio file over HTTP on a background thread into the app's files directory and
 * resumes from the bytes already on disk. doInBackground first learns the remote size through a
 * separate GET and compares it with the local file length. It then asks for the remainder with a
 * Range header and writes the body through saveFileToSDCardPrivateFilesDir. The integer status it
 * returns reaches onPostExecute on the main thread, which turns it into one listener callback
 * carrying the fileid given to the constructor. As with any AsyncTask, each instance can be
 * executed only once, with the URL as its first argument.
 */
package com.pridavio.wawaji.music;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//继承AsyncTask类 <音频下载地址，下载过程进度，下载状态>
public class DownLoadTask extends AsyncTask<String, Integer, Integer> {
    //定义四个整型常量代表四种状态，成功，失败，暂停，取消
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 2;
    private static final int TYPE_CANCELED = 3;
    /**
     * Called from onProgressUpdate and onPostExecute on the main thread without a null check, so
     * it must not be null.
     */
    private DownLoadListener mListener;//监听类
    //声明判断字段，判断是否暂停，取消
    private boolean isPaused = false;
    private boolean isCancelled = false;
    /**
     * lastProgress starts at 0, so only positive progress reaches the listener; fileid is handed
     * back unchanged in the final callback.
     */
    private int lastProgress, fileid;
    private String filename;
    private int numTask;
    private Context context;

    public DownLoadTask(Context context,DownLoadListener listener, int fileid, String filename) {
        mListener = listener;//一个接口回调
        this.fileid = fileid;//文件id
        this.filename = filename;//文件名字
        this.context=context;
    }

    //下载过程中需要在子线程中执行的任务，需要启动就调用此方法
    @Override
    protected Integer doInBackground(String... params) {
        // Needs at least one argument; calling execute with none makes this index throw.
        String downloadUrl = params[0];//获取下载任务传入的下载地址
        long downloadedLength = 0;
        File file = new File(getSDPath() + File.separator + filename);
        Log.e("DownLoadTask----",getSDPath() + File.separator);
        // The length of an existing file is the resume point; with no file it stays 0 and the
        // whole file is requested.
        if(file.exists()){
            downloadedLength = file.length();
        }
        long contentLength = getContentLength(downloadUrl);
        // A failed size request yields 0 and ends here as failure. If the remote size is 5000 and
        // the local file is 5000, the result is success with no second request; with 2000 local
        // bytes the code goes on and asks for bytes=2000-. An unknown length reads as -1, which
        // matches no file length, so the download goes ahead.
        if(contentLength == 0){
            return TYPE_FAILED;
        }else if(contentLength == downloadedLength){
            return TYPE_SUCCESS;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("RANGE","bytes=" + downloadedLength + "-")//断点下载
                .url(downloadUrl)
                .build();
        try{
            Response response = client.newCall(request).execute();
            if(response != null){
                // The whole body is read into memory before anything is written. An error status
                // (such as a refused range) saves nothing; a 206 answer holds only the bytes after
                // downloadedLength, so they are appended to the file.
                byte[] bytes = response.body().bytes();
                // If the server ignores the range and answers 200 with the full body, append is
                // false and the file is rewritten from the start instead of extended.
                boolean saved = response.isSuccessful() && saveFileToSDCardPrivateFilesDir(bytes, Environment.DIRECTORY_MUSIC,filename,context, response.code() == 206);
                response.body().close();
                // Progress is reported only once, as 100, after the write; the early success path
                // above reports none.
                if (saved) publishProgress(100);
                return saved ? TYPE_SUCCESS : TYPE_FAILED;
            }
        }catch (IOException e){
            // An IOException from the call or from reading the body ends as failure.
            Log.e("DownLoadTask","e:"+e);
            e.printStackTrace();
        }
        return TYPE_FAILED;
    }
    /**
     * Writes the whole array to the files directory under the field filename. Without append any
     * existing file is replaced; with it the array goes after the file's bytes. Returns false when
     * external storage is not mounted or the write throws.
     */
    public boolean saveFileToSDCardPrivateFilesDir(byte[] binaryData, String dirType, String fileName, Context context, boolean append) {
        Log.e("DownLoadTask","data.length:"+binaryData.length);
        BufferedOutputStream bos = null;
        if (isSDCardMounted()) {
            try {
                bos = new BufferedOutputStream(new FileOutputStream(getSDPath() + File.separator + filename, append));
                bos.write(binaryData);
                bos.flush();
                Log.e("DownLoadTask","saveFileToSDCardPrivateFilesDir:-+---------------"+getSDPath() + File.separator +filename);
                return true;
            } catch (Exception e) {
                Log.e("DownLoadTask","saveFileToSDCardPrivateFilesDir:"+e);
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        Log.e("DownLoadTask","saveFileToSDCardPrivateFilesDir:"+e);
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }
    /**
     * 判断SD卡是否被挂载
     */
    public boolean isSDCardMounted() {
        // getSDPath uses the same check, and saving is skipped when it is false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    //获取SD的地址设置
    private String getSDPath() {
        String path = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            // The path is the app's internal files directory; the external storage state only
            // decides whether this path or null is returned.
            path = context.getFilesDir().getPath(); // 获取应用文件目录
        }
        return path;
    }
    //获取文件长度，以便于断点续传
    private long getContentLength(String downloadUrl) {
        // Uses a plain GET, so the server sends the whole resource; the response is closed right
        // after its length is read and the body is never consumed.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(downloadUrl).build();
        try {
            Response response = client.newCall(request).execute();
            if (request != null && response.isSuccessful()) {
                // OkHttp gives -1 here when the response declares no length.
                long contentlength = response.body().contentLength();
                response.close();
                return contentlength;
            }
            response.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only increases are forwarded, so repeated or lower values never reach the listener.
        if (progress > lastProgress) {
            mListener.onProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        // Runs on the main thread after doInBackground, and each status maps to exactly one
        // listener callback.
        switch (status) {
            case TYPE_SUCCESS:
                mListener.onSuccess(fileid);
                break;
            case TYPE_FAILED:
                mListener.onFailed(fileid);
                break;
            case TYPE_PAUSED:
                mListener.onPaused(fileid);
                break;
            case TYPE_CANCELED:
                mListener.onCanceled(fileid);
            default:
                break;
        }
    }

    //暂停下载
    public void pauseDownload() {
        isPaused = true;
    }

    //取消下载
    public void cancelDownload() {
        isCancelled = true;
    }

    public int getNumTask() {
        return numTask;
    }

    public void setNumTask(int numTask) {
        this.numTask = numTask;
    }
}
