// Stand-in for the download listener of the DLManager downloader (cn.aigestudio.downloader), which
// no registry serves. Written from the app's calls only: the six methods the app implements.
package cn.aigestudio.downloader.interfaces;

import java.io.File;

/** Told about one download; every call comes on the download's own thread. */
public interface IDListener {
    /** The download is about to connect. */
    void onPrepare();

    /** The server answered: fileLength is its byte count, or -1 when not told. */
    void onStart(String fileName, String realUrl, int fileLength);

    /** progress bytes have been written so far. */
    void onProgress(int progress);

    /** The download was stopped by dlStop after progress bytes; the part file is deleted. */
    void onStop(int progress);

    /** The whole file has been written. */
    void onFinish(File file);

    /** The download failed: status is the HTTP code, or -1 when no answer came; the part file is deleted. */
    void onError(int status, String error);
}
