// Stand-in for PictureSelector 2 (com.luck.picture.lib): the kinds of media and file formats the app names.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
