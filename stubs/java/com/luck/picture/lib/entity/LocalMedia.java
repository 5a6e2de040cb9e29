// Stand-in for PictureSelector's LocalMedia: one picked file (a readable local copy) and its cropped output.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    /** The picked file, as a local path. */
    public String getPath() {
        return path;
    }

    /** The cropped file, or null when cropping was off. */
    public String getCutPath() {
        return cutPath;
    }
}
