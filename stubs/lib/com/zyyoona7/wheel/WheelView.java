// Small stand-in for the WheelView library (com.zyyoona7.wheel) in this project, not the library itself.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A list picker: it keeps the data list and the selected position, draws the selected item in the
 * middle with its neighbours above and below, and reports every selection to the listener. A tap
 * above the middle selects the previous item, below it the next one. setSelectedItemPosition
 * selects in code and reports like a tap.
 */
public class WheelView<T> extends View {

    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    private OnItemSelectedListener<T> listener;

    private boolean cyclic;
    private boolean curved;
    private boolean resetSelectedPosition;
    private boolean showDivider;
    private int visibleItems = 5;
    private float lineSpacing;
    private float textSize;
    private float textBoundaryMargin;
    private float dividerHeight;
    private int dividerColor = Color.BLACK;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the given list (not a copy). The selection goes back to 0 when reset is on, otherwise it
     * stays where it was, within the new size. Nothing is reported.
     */
    public void setData(List<T> dataList) {
        data = dataList != null ? dataList : new ArrayList<T>();
        if (resetSelectedPosition) {
            selectedPosition = 0;
        } else {
            selectedPosition = Math.max(0, Math.min(selectedPosition, data.size() - 1));
        }
        requestLayout();
        invalidate();
    }

    /**
     * Selects the item at position (kept within the list) and reports it to the listener.
     */
    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            selectedPosition = 0;
            return;
        }
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
    }

    public void setCurved(boolean isCurved) {
        this.curved = isCurved;
    }

    public void setResetSelectedPosition(boolean isResetSelectedPosition) {
        this.resetSelectedPosition = isResetSelectedPosition;
    }

    public void setShowDivider(boolean isShowDivider) {
        this.showDivider = isShowDivider;
        invalidate();
    }

    /**
     * Number of rows shown; an even number shows one more row so the selection sits in the middle.
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = Math.max(1, visibleItems % 2 == 0 ? visibleItems + 1 : visibleItems);
        requestLayout();
    }

    /**
     * Space between rows in px.
     */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Divider line height in px.
     */
    public void setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        invalidate();
    }

    /**
     * Text size in sp when isSp is true, otherwise in px.
     */
    public void setTextSize(float textSize, boolean isSp) {
        this.textSize = isSp
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics())
                : textSize;
        requestLayout();
    }

    /**
     * Space on the left and right of the text, in dp when isDp is true, otherwise in px.
     */
    public void setTextBoundaryMargin(float textBoundaryMargin, boolean isDp) {
        this.textBoundaryMargin = isDp
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textBoundaryMargin, getResources().getDisplayMetrics())
                : textBoundaryMargin;
        requestLayout();
    }

    private float rowHeight() {
        return textSize + lineSpacing * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float widest = 0;
        for (T item : data) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        }
        int width = (int) (widest + textBoundaryMargin * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        textPaint.setTextSize(textSize);
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = selectedPosition + offset;
            if (cyclic) {
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerY + offset * row - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(index)), centerX, baseline, textPaint);
        }
        if (showDivider) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(dividerHeight);
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, dividerPaint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int step = event.getY() < getHeight() / 2f ? -1 : 1;
            int target = selectedPosition + step;
            if (cyclic) {
                target = (target + data.size()) % data.size();
            }
            if (target >= 0 && target < data.size()) {
                setSelectedItemPosition(target);
            }
            performClick();
        }
        return true;
    }

    /**
     * Told the selected item and its position after each selection.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
