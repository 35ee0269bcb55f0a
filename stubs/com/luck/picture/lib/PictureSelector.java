// Stand-in for PictureSelector 2 (com.luck.picture.lib): the library's own gallery screens are not rebuilt; picking
// goes to the device's picture picker and the pictures it hands back become the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only pictures are picked here (the app asks for PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The preview's theme; the device's viewer uses its own. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity);
    }

    /** The pictures in the result of forResult, in the order they were picked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            add(result, clip.getItemAt(i).getUri());
        }
        if (clip == null) {
            add(result, data.getData());
        }
        return result;
    }

    private static void add(List<LocalMedia> result, Uri uri) {
        if (uri != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(uri.toString());
            result.add(media);
        }
    }
}
