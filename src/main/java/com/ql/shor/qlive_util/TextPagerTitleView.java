/*
 * Holds two text sizes in sp and applies the one that matches the view's selected flag. The
 * indicator's onSelected and onDeselected callbacks set that flag and swap the size. Each setter
 * applies its new size at once only when it belongs to the current state.
 */
package com.ql.shor.qlive_util;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that, besides its colour, changes its text size (sp) when its page is selected.
 */
public class TextPagerTitleView extends SimplePagerTitleView {
    /**
     * Both sizes start at 14 sp, so until a setter changes one, selection changes only the colour.
     */
    private float normalTextSize = 14f;
    private float selectedTextSize = 14f;

    public TextPagerTitleView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    public void setNormalTextSize(float size) {
        normalTextSize = size;
        if (!isSelected()) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        if (isSelected()) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setSelected(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setSelected(false);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }
}
