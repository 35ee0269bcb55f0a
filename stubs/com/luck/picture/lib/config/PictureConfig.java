// Stand-in for PictureSelector 2 (com.luck.picture.lib): selection modes and the request code the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
