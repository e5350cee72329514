// Stand-in for the Transferee image viewer's config (com.hitomi), which no registry serves.
// Written from the app's calls only: build()...create(), and the three setters used on a config.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.glideloader.GlideImageLoader;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import java.util.List;

/** What the viewer shows: the picture addresses, the one to open at, and how to load them. */
public class TransferConfig {

    private List<String> sourceImageList;
    private int nowThumbnailIndex;
    private int missPlaceHolder;
    private GlideImageLoader imageLoader;

    private TransferConfig() {
    }

    public static Builder build() {
        return new Builder();
    }

    public void setSourceImageList(List<String> sourceImageList) {
        this.sourceImageList = sourceImageList;
    }

    /** The position in the source list that the viewer opens at. */
    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    /** No effect here: the viewer opens without zooming out of the thumbnails. */
    public void setOriginImageList(List<ImageView> originImageList) {
    }

    List<String> getSourceImageList() {
        return sourceImageList;
    }

    int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    int getMissPlaceHolder() {
        return missPlaceHolder;
    }

    GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> sourceImageList) {
            config.sourceImageList = sourceImageList;
            return this;
        }

        /** The picture shown while a source picture loads and when it cannot be loaded. */
        public Builder setMissPlaceHolder(int missPlaceHolder) {
            config.missPlaceHolder = missPlaceHolder;
            return this;
        }

        /** No effect here: the placeholder picture stands for the progress while loading. */
        public Builder setProgressIndicator(ProgressPieIndicator progressIndicator) {
            return this;
        }

        public Builder setImageLoader(GlideImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}
