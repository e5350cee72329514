// Stand-in for the DLManager downloader (cn.aigestudio.downloader), which no registry serves.
// Written from the app's calls only: dlStart downloads a URL to a file with OkHttp on a thread of
// its own and reports to an IDListener; dlStop stops it.
package cn.aigestudio.downloader.bizs;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

import cn.aigestudio.downloader.interfaces.IDListener;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Runs downloads, one thread each, and stops them by URL. */
public class DLManager {

    private static DLManager sInstance;

    /** One running download. */
    private static class Task {
        volatile boolean stopped;
        volatile Call call;
    }

    private final OkHttpClient mClient = new OkHttpClient();
    private final ConcurrentHashMap<String, Task> mTasks = new ConcurrentHashMap<>();

    private DLManager() {
    }

    public static synchronized DLManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLManager();
        }
        return sInstance;
    }

    /** Downloads url to dirPath/fileName (the folder must exist), replacing any file there. */
    public void dlStart(final String url, final String dirPath, final String fileName, final IDListener listener) {
        final Task task = new Task();
        mTasks.put(url, task);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(task, url, new File(dirPath, fileName), listener);
                } finally {
                    mTasks.remove(url, task);
                }
            }
        }, "DLManager " + fileName).start();
    }

    /** Stops the running download of url, if any; its listener gets onStop. */
    public void dlStop(String url) {
        Task task = mTasks.get(url);
        if (task != null) {
            task.stopped = true;
            Call call = task.call;
            if (call != null) {
                call.cancel();
            }
        }
    }

    private void download(Task task, String url, File file, IDListener listener) {
        listener.onPrepare();
        boolean opened = false;
        int written = 0;
        try {
            task.call = mClient.newCall(new Request.Builder().url(url).build());
            if (task.stopped) {
                listener.onStop(0);
                return;
            }
            try (Response response = task.call.execute()) {
                if (!response.isSuccessful()) {
                    listener.onError(response.code(), response.message());
                    return;
                }
                ResponseBody body = response.body();
                listener.onStart(file.getName(), response.request().url().toString(), (int) body.contentLength());
                opened = true;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!task.stopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        listener.onProgress(written);
                    }
                }
            }
            if (task.stopped) {
                file.delete();
                listener.onStop(written);
            } else {
                listener.onFinish(file);
            }
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException: url is not an http(s) address.
            if (opened) {
                // Only a file this download began writing is incomplete.
                file.delete();
            }
            if (task.stopped) {
                listener.onStop(written);
            } else {
                listener.onError(-1, e.toString());
            }
        }
    }
}
