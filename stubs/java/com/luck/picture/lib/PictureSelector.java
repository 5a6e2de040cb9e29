// Stand-in for PictureSelector (gallery picker): opens the system image picker and turns its result into LocalMedia items.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * A result Intent may carry local file paths under this key (an ArrayList of String) instead of,
     * or besides, the picker's data Uri / ClipData.
     */
    public static final String EXTRA_RESULT_PATHS = "com.luck.picture.lib.RESULT_PATHS";

    /** The options of the last forResult call; obtainMultipleResult applies them. */
    static PictureSelectionModel pending;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Reads the picked images from the result Intent: local copies, cropped as the request asked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel model = pending;
        if (data == null || model == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        if (paths != null) {
            for (String p : paths) {
                uris.add(Uri.fromFile(new File(p)));
            }
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= model.limit()) {
                break;
            }
            try {
                result.add(model.toMedia(uri, result.size()));
            } catch (Exception e) {
                Log.w("PictureSelector", "skipped " + uri, e);
            }
        }
        return result;
    }
}
