// Stand-in for the uCrop image-cropping library (com.yalantis.ucrop), which no registry serves.
// Written from the app's calls only: reading the cropped image's address and the error from a
// crop result intent.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

/** Reads a crop screen's result intent. */
public class UCrop {

    /** Extra of a crop result holding the cropped image's Uri. */
    private static final String EXTRA_OUTPUT_URI = "ucrop.output";
    /** Extra of a failed crop result holding the Throwable. */
    private static final String EXTRA_ERROR = "ucrop.error";

    /** The cropped image's Uri, or null when the intent carries none. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The crop's error, or null when the intent carries none. */
    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}
