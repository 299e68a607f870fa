/*
 * Lets the user draw tripwire lines into a fixed set of slots. setLines loads the slots,
 * setSelectedNum picks the one a drag replaces, and getLines returns deep copies. Every edit first
 * pushes a copy of the slot's previous state onto history, so undoLine can put it back; setLines
 * and clearLines empty that history.
 */
package com.dalvimex.application.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import base.widget.draw.model.LineItem;

/**
 * Overlay on a channel snapshot holding a fixed number of tripwire line slots. Dragging draws the
 * selected slot's line from the touch-down point to the release point; an arrow across the line's
 * middle shows its direction (1 A to B, 2 B to A, 3 both; R.array.v). Coordinates are view pixels.
 */
public class DrawLinesView extends View {
    private final List<LineItem> lines = new ArrayList<>();
    /** States of the slots before each edit, latest first, for undoLine. */
    private final Deque<LineItem> history = new ArrayDeque<>();
    private int selectedNum;
    /**
     * Set on touch-down and cleared on release or cancel; null means no drag is in progress.
     */
    private PointF dragStart;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DrawLinesView(Context context) {
        this(context, null);
    }

    public DrawLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(Color.GREEN);
        selectedPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.YELLOW);
        textPaint.setTextSize(14 * density);
    }

    /** Replaces the slots (their order and index are kept); the selection stays if still valid. */
    public void setLines(List<LineItem> list) {
        lines.clear();
        history.clear();
        if (list != null) {
            for (LineItem item : list) {
                lines.add(copy(item));
            }
        }
        // Example: with slot 3 selected, a new list of two slots resets the selection to 0.
        if (selectedNum >= lines.size()) {
            selectedNum = 0;
        }
        invalidate();
    }

    /** The slots in order; an empty slot has null ends. */
    public List<LineItem> getLines() {
        List<LineItem> out = new ArrayList<>();
        for (LineItem item : lines) {
            out.add(copy(item));
        }
        return out;
    }

    /** Selects the slot the next drag draws (0-based). */
    public void setSelectedNum(int num) {
        if (num >= 0 && num < lines.size()) {
            selectedNum = num;
            invalidate();
        }
    }

    /** Direction of the selected slot (1-based); 0 when there is no slot. */
    public int getSelectedDirection() {
        return selectedNum < lines.size() ? lines.get(selectedNum).direction : 0;
    }

    public void setSelectedDirection(int direction) {
        if (selectedNum < lines.size()) {
            LineItem item = lines.get(selectedNum);
            // The snapshot is taken before the change, so undoLine restores the old direction.
            history.push(copy(item));
            item.direction = direction;
            invalidate();
        }
    }

    /** Reverts the latest edit (a drawn line or a direction change). */
    public void undoLine() {
        LineItem before = history.poll();
        if (before != null) {
            // The slot is found by its index field, not by the current selection, so undo reaches
            // the slot that was edited even after another one was selected.
            lines.set(indexOf(before.index), before);
            invalidate();
        }
    }

    /** Empties every slot and selects the first one again. */
    public void clearLines() {
        // The items are changed in place and history is cleared, so a clear cannot be undone.
        for (LineItem item : lines) {
            item.start = null;
            item.end = null;
            item.direction = 0;
        }
        history.clear();
        selectedNum = 0;
        invalidate();
    }

    private int indexOf(int index) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).index == index) return i;
        }
        return selectedNum;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (selectedNum >= lines.size()) {
            // Returning false on the down event means the view receives none of the rest of that
            // gesture.
            return false;
        }
        PointF p = new PointF(Math.max(0, Math.min(event.getX(), getWidth())), Math.max(0, Math.min(event.getY(), getHeight())));
        LineItem item = lines.get(selectedNum);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pre-drag state is saved first; it becomes this drag's undo entry unless the
                // drag turns out too short or is cancelled.
                history.push(copy(item));
                dragStart = p;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragStart == null) return true;
                item.start = dragStart;
                item.end = p;
                if (item.direction <= 0) item.direction = 1;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dragStart = null;
                    // A tap without a drag draws nothing.
                    if (Math.hypot(item.end.x - item.start.x, item.end.y - item.start.y) < 4 * density) {
                        // The threshold is 4 dp. At density 3, a release 10 px right and 5 px down
                        // of the start measures about 11.2 px, which is under 12, so the saved
                        // state is popped back and leaves history.
                        lines.set(selectedNum, history.pop());
                    }
                    performClick();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragStart != null) {
                    dragStart = null;
                    lines.set(selectedNum, history.pop());
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lines.size(); i++) {
            LineItem item = lines.get(i);
            // onDraw reads start and end after this check, so isEmpty has to be true whenever
            // either end is null.
            if (item.isEmpty()) continue;
            Paint paint = i == selectedNum ? selectedPaint : linePaint;
            canvas.drawLine(item.start.x, item.start.y, item.end.x, item.end.y, paint);
            canvas.drawText(String.valueOf(item.index + 1), item.start.x, item.start.y, textPaint);
            drawDirection(canvas, item, paint);
        }
    }

    /** Arrow(s) across the middle of the line: 1 to the left of A→B, 2 to the right, 3 both. */
    private void drawDirection(Canvas canvas, LineItem item, Paint paint) {
        float dx = item.end.x - item.start.x;
        float dy = item.end.y - item.start.y;
        float len = (float) Math.hypot(dx, dy);
        // A zero-length line would divide by zero below, and direction 0 draws no arrow.
        if (len == 0 || item.direction <= 0) return;
        float mx = (item.start.x + item.end.x) / 2;
        float my = (item.start.y + item.end.y) / 2;
        // (dy, -dx) divided by the length is the unit normal, scaled to 20 dp. For A (0, 0) to B
        // (100, 0) at density 1 it is (0, -20), so direction 1 points up from the midpoint (50,
        // 0).
        float nx = dy / len * 20 * density;
        float ny = -dx / len * 20 * density;
        if (item.direction == 1 || item.direction == 3) arrow(canvas, mx, my, mx + nx, my + ny, paint);
        if (item.direction == 2 || item.direction == 3) arrow(canvas, mx, my, mx - nx, my - ny, paint);
    }

    private void arrow(Canvas canvas, float x0, float y0, float x1, float y1, Paint paint) {
        canvas.drawLine(x0, y0, x1, y1, paint);
        // The barbs start 40% of the shaft back from the tip and spread sideways by half that: a
        // shaft from (50, 0) to (50, -20) gets barbs ending at (46, -12) and (54, -12).
        float ax = (x0 - x1) * 0.4f;
        float ay = (y0 - y1) * 0.4f;
        canvas.drawLine(x1, y1, x1 + ax - ay * 0.5f, y1 + ay + ax * 0.5f, paint);
        canvas.drawLine(x1, y1, x1 + ax + ay * 0.5f, y1 + ay - ax * 0.5f, paint);
    }

    /**
     * Copies deeply, with new PointF ends, because drags, direction changes and clearLines change
     * the live items in place, and snapshots or returned slots must not follow those changes.
     */
    private static LineItem copy(LineItem item) {
        LineItem c = new LineItem();
        c.index = item.index;
        c.start = item.start == null ? null : new PointF(item.start.x, item.start.y);
        c.end = item.end == null ? null : new PointF(item.end.x, item.end.y);
        c.direction = item.direction;
        return c;
    }
}
