/*
 * Draws its span with underlining switched off, replacing the underline span's own drawing step.
 */
package com.ql.lib.userconfig;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

public class NoUnderLineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (ds != null) {
            ds.setUnderlineText(false);
        }
    }
}
