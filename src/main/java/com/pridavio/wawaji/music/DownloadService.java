package com.pridavio.wawaji.music;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Downloads the music files (DownLoadTask) for the screens bound to it. A file id has at most
 * one download running; the screen forgets the task with removeTask(id) when it ends.
 */
public class DownloadService extends Service {

    private final DownloadBinder mBinder = new DownloadBinder();
    /** Running downloads by file id. Touched on the main thread only. */
    private final SparseArray<DownLoadTask> tasks = new SparseArray<DownLoadTask>();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Downloads url into filesDir/fileName and reports id to listener. May be called from any
         * thread: the task is always started on the main thread.
         */
        public void startDownLoad(final Context context, final DownLoadListener listener,
                                  final String url, final int id, final String fileName) {
            Runnable start = new Runnable() {
                @Override
                public void run() {
                    if (tasks.get(id) != null) {
                        return; // this file is already being downloaded
                    }
                    DownLoadTask task = new DownLoadTask(context, listener, id, fileName);
                    tasks.put(id, task);
                    task.execute(url);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start.run();
            } else {
                new Handler(Looper.getMainLooper()).post(start);
            }
        }

        /**
         * Forgets the task of file id (it finished, failed or was cancelled).
         */
        public void removeTask(int id) {
            tasks.remove(id);
        }
    }
}
