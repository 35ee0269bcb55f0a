// Stand-in for RichText (com.zzhoujay.richtext): only the set-up and release calls the app makes; the app renders
// no text through it, so nothing is ever held under a tag.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public final class RichText {
    public static boolean debugMode;

    private RichText() {
    }

    /** The folder where the library keeps downloaded images. */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    /** Releases what was rendered under the tag (here: nothing). */
    public static void clear(Object tag) {
    }
}
