// Stand-in for BGA photopicker's BGASortableNinePhotoLayout: a grid of photo paths with an add tile, delete marks and click callbacks.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends ViewGroup {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private static final int COLUMNS = 3;
    /** The screens that use this layout count photos out of four. */
    private static final int MAX_ITEM_COUNT = 4;

    private final ArrayList<String> data = new ArrayList<>();
    private final int gap;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        ArrayList<String> copy = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        data.clear();
        addUpToMax(copy);
        rebuild();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            addUpToMax(new ArrayList<>(photos));
            rebuild();
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            rebuild();
        }
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    private void addUpToMax(ArrayList<String> photos) {
        for (String p : photos) {
            if (data.size() < MAX_ITEM_COUNT) {
                data.add(p);
            }
        }
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addView(photoCell(i, data.get(i)));
        }
        if (data.size() < MAX_ITEM_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickAddNinePhotoItem(this, v, data.size(), data);
                }
            });
            addView(add);
        }
    }

    private View photoCell(int position, String path) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(path).into(image);
        TextView delete = new TextView(getContext());
        delete.setText("\u00d7");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(0x99000000);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onClickDeleteNinePhotoItem(this, v, position, path, data);
            }
        });
        cell.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onClickNinePhotoItem(this, v, position, path, data);
            }
        });
        // A long press moves the photo one place forward.
        cell.setOnLongClickListener(v -> {
            if (position == 0) {
                return false;
            }
            data.set(position, data.get(position - 1));
            data.set(position - 1, path);
            rebuild();
            if (delegate != null) {
                delegate.onNinePhotoItemExchanged(this, position, position - 1, data);
            }
            return true;
        });
        return cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(300 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int exact = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(exact, exact);
        }
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            child.layout(left, top, left + size, top + size);
        }
    }
}
