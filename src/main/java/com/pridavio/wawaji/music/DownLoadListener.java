package com.pridavio.wawaji.music;

/**
 * 下载状态回调
 */
public interface DownLoadListener {
    /**
     * 下载成功
     */
    void onSuccess(int id);

    /**
     * 下载失败
     */
    void onFailed(int id);

    /**
     * 下载中
     */
    void onProgress(int progress);

    /**
     * 下载暂停
     */
    void onPaused(int id);

    /**
     * 取消下载
     */
    void onCanceled(int id);
}
