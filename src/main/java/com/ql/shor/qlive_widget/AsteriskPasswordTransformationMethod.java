/*
 * Wraps the shown text in a sequence that keeps its length but answers '*' at every position, so
 * the cursor and selection still line up with the real characters while only stars are drawn.
 */
package com.ql.shor.qlive_widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Hides a password with '*' for every character instead of the system's dots.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AsteriskSequence(source);
    }

    private static class AsteriskSequence implements CharSequence {
        private final CharSequence source;

        AsteriskSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // A subrange stays masked because it wraps the source's own subrange, so its length is
            // end minus start.
            return new AsteriskSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] stars = new char[length()];
            java.util.Arrays.fill(stars, '*');
            return new String(stars);
        }
    }
}
