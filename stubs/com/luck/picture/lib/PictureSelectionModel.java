// Stand-in for PictureSelector 2 (com.luck.picture.lib): one pick or preview, passed to the device's picker or
// viewer. The options of the library's own gallery screen (columns, camera cell, zoom, compression, format) have
// no place there and are taken without effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelectionModel {
    private final Activity activity;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    /** Opens the device's picture picker; its answer comes to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;
        Intent pick;
        if (Build.VERSION.SDK_INT >= 33) {
            pick = new Intent(MediaStore.ACTION_PICK_IMAGES);
            if (multiple) {
                pick.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(maxSelectNum, MediaStore.getPickImagesMaxLimit()));
            }
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        pick.setType("image/*");
        activity.startActivityForResult(pick, requestCode);
    }

    /** Shows the picture at position in the device's viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(medias.get(position).getPath()), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(view);
    }
}
