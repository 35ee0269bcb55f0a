// Stand-in for PictureSelector 2 (com.luck.picture.lib): one picked picture.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;

    public LocalMedia() {
    }

    /** A content:// (or file://) address of the picture; Glide loads it as is. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
