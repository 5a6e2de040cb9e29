// Stand-in for PictureSelector's option chain: starts the system image picker and keeps the options for the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectionModel {
    private static final int COMPRESS_MAX_WIDTH = 1080;

    private final Activity activity;
    private final Context appContext;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private String imageFormat = ".jpg";
    private int maxSelectNum = 9;
    private boolean enableCrop;
    private boolean compress;
    private int minimumCompressSizeKb = 100;
    private int cropWidth;
    private int cropHeight;
    private int aspectX;
    private int aspectY;
    private boolean freeStyleCropEnabled;
    private boolean showCropGrid;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel imageFormat(String format) {
        this.imageFormat = format;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        this.enableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Files up to this size (KB) are not scaled down by compress. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSizeKb = kb;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        this.cropWidth = width;
        this.cropHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    /** Kept for the crop screen; the crop here is a centred one, so there is no frame to drag. */
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        this.freeStyleCropEnabled = enabled;
        return this;
    }

    /** Kept for the crop screen; the crop here has no screen to draw a grid on. */
    public PictureSelectionModel showCropGrid(boolean show) {
        this.showCropGrid = show;
        return this;
    }

    /**
     * Opens the system picker for images; the result comes to onActivityResult with requestCode.
     * The callers ask for storage permission with permissionTip before calling this, and the
     * system picker needs none, so the tip is not shown again.
     */
    public void forResult(int requestCode, String permissionTip) {
        // Unlike PictureSelector, which opens its own in-app gallery screen, this stub sends the
        // system picker, so the mime type, selection mode and count do not shape the picking
        // screen; the count limit is applied only when obtainMultipleResult reads the result.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (limit() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.pending = this;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
        }
    }

    int limit() {
        return selectionMode == PictureConfig.SINGLE ? Math.min(1, maxSelectNum) : maxSelectNum;
    }

    LocalMedia toMedia(Uri uri, int index) throws IOException {
        File src = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : copyToCache(uri, index);
        if (!src.isFile()) {
            throw new IOException("no file " + src);
        }
        String cutPath = null;
        if (enableCrop) {
            File dir = new File(appContext.getCacheDir(), "picture_cut");
            File cut = new File(dir, System.currentTimeMillis() + "_" + index + imageFormat);
            int[] size = cropSize(src);
            BitmapUtils.cropFileToTargetSize(cut.getPath(), src, size[0], size[1]);
            cutPath = cut.getPath();
        }
        return new LocalMedia(src.getPath(), cutPath);
    }

    /** The output size: cropWH if set, else the largest centred part with the aspect ratio. */
    private int[] cropSize(File src) {
        if (cropWidth > 0 && cropHeight > 0) {
            return new int[]{cropWidth, cropHeight};
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), o);
        int w = o.outWidth;
        int h = o.outHeight;
        if (aspectX > 0 && aspectY > 0 && w > 0 && h > 0) {
            if (w * aspectY > h * aspectX) {
                w = h * aspectX / aspectY;
            } else {
                h = w * aspectY / aspectX;
            }
        }
        // Unlike PictureSelector, whose compress writes a separate compressed copy, this stub only
        // narrows the cropped output to 1080 px wide, so compress does nothing when crop is off or
        // cropWH is set.
        if (compress && src.length() > minimumCompressSizeKb * 1024L && w > COMPRESS_MAX_WIDTH) {
            h = h * COMPRESS_MAX_WIDTH / w;
            w = COMPRESS_MAX_WIDTH;
        }
        return new int[]{Math.max(w, 1), Math.max(h, 1)};
    }

    private File copyToCache(Uri uri, int index) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(appContext.getCacheDir(), "picture_pick");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
        return out;
    }
}
