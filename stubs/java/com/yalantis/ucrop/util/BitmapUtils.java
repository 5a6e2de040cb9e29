// Stand-in for the ucrop BitmapUtils the app uses: reads an image, crops/scales it and writes the result to a target path.
package com.yalantis.ucrop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Writes {@code src} to {@code targetPath}. With both sizes set, the picture is centre-cropped to
     * that ratio and scaled to exactly newWidth x newHeight; with only newWidth set, a wider picture
     * is scaled down to newWidth keeping its ratio. The format follows the target's extension
     * (".png" gives PNG, anything else JPEG).
     */
    public static void cropFileToTargetSize(String targetPath, File src, int newWidth, int newHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        if (newWidth > 0) {
            while (bounds.outWidth / (opts.inSampleSize * 2) >= newWidth
                    && bounds.outHeight / (opts.inSampleSize * 2) >= Math.max(newHeight, 1)) {
                opts.inSampleSize *= 2;
            }
        }
        Bitmap bmp = BitmapFactory.decodeFile(src.getPath(), opts);
        if (bmp == null) {
            throw new IOException("not an image: " + src);
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Bitmap out = bmp;
        if (newWidth > 0 && newHeight > 0) {
            float scale = Math.max(newWidth / (float) w, newHeight / (float) h);
            int cw = Math.min(w, Math.round(newWidth / scale));
            int ch = Math.min(h, Math.round(newHeight / scale));
            Bitmap cropped = Bitmap.createBitmap(bmp, (w - cw) / 2, (h - ch) / 2, cw, ch);
            out = Bitmap.createScaledBitmap(cropped, newWidth, newHeight, true);
        } else if (newWidth > 0 && w > newWidth) {
            out = Bitmap.createScaledBitmap(bmp, newWidth, Math.max(1, Math.round(h * newWidth / (float) w)), true);
        }
        File target = new File(targetPath);
        File dir = target.getParentFile();
        if (dir != null && !dir.mkdirs() && !dir.isDirectory()) { // another crop may make it meanwhile
            throw new IOException("cannot create " + dir);
        }
        Bitmap.CompressFormat format = targetPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = new FileOutputStream(target)) {
            if (!out.compress(format, 90, os)) {
                throw new IOException("cannot write " + target);
            }
        }
    }
}
