// Stand-in for the TUIKit chat UI kit (the app's customised copy): a vertical A-Z side bar. setSourceDatas
// sorts the list by index tag ("#" last) and name; touching a letter shows it in the hint view and scrolls the
// list to the first item under it.
package com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        buildLetters();
    }

    /**
     * Sorts by index tag and then by the raw target text, ignoring case, with "#" last. The public
     * IndexBar first converts each target to pinyin, so there Chinese names sort under their
     * letters. Here they all sort together under "#".
     */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            Collections.sort(sourceDatas, (a, b) -> {
                String ta = a.getBaseIndexTag();
                String tb = b.getBaseIndexTag();
                if (!ta.equals(tb)) {
                    return "#".equals(ta) ? 1 : "#".equals(tb) ? -1 : ta.compareTo(tb);
                }
                String na = a.getTarget() == null ? "" : a.getTarget();
                String nb = b.getTarget() == null ? "" : b.getTarget();
                return na.compareToIgnoreCase(nb);
            });
        }
        buildLetters();
        return this;
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        this.pressedShowTextView = textView;
        return this;
    }

    /** true: only the letters that items use; false: the whole A-Z#. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        buildLetters();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    private void buildLetters() {
        letters.clear();
        for (int i = 0; i < ALL.length(); i++) {
            String letter = String.valueOf(ALL.charAt(i));
            if (!needRealIndex || positionOf(letter) >= 0) {
                letters.add(letter);
            }
        }
        invalidate();
    }

    private int positionOf(String letter) {
        if (sourceDatas == null) {
            return -1;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(letters.size() - 1, index));
                String letter = letters.get(index);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.VISIBLE);
                    pressedShowTextView.setText(letter);
                }
                int position = positionOf(letter);
                if (layoutManager != null && position >= 0) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                return true;
            default:
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }
}
