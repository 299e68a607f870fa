/*
 * Collects a polygon the user taps out on the view. Each short tap adds a vertex at the tapped
 * point, clamped inside the view. onDraw draws the open path, or the filled closed polygon once
 * there are three vertices, with a dot on every vertex. setVertex, undoVertex and clearVertices
 * edit the same list and each one redraws.
 */
package com.dalvimex.application.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay on a channel snapshot where the user taps the vertices of an alarm area; the vertices are
 * joined in tap order and the polygon closes back to the first one. Coordinates are view pixels.
 */
public class DrawAreaView extends View {
    private final List<PointF> vertices = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int touchSlop;
    private float downX;
    private float downY;

    public DrawAreaView(Context context) {
        this(context, null);
    }

    public DrawAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.RED);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        fillPaint.setColor(0x40FF0000);
        fillPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.YELLOW);
        // Scaled for the screen density, so the tap tolerance feels the same on every device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Replaces the vertices (pixels). */
    public void setVertex(List<PointF> list) {
        vertices.clear();
        if (list != null) {
            for (PointF p : list) {
                // Copies each point, so later changes to the caller's objects do not move the
                // vertices.
                vertices.add(new PointF(p.x, p.y));
            }
        }
        invalidate();
    }

    public List<PointF> getVertices() {
        // The list is new, but the PointF objects are the view's own; changing one moves that
        // vertex without a redraw.
        return new ArrayList<>(vertices);
    }

    /** Removes the last placed vertex. */
    public void undoVertex() {
        if (!vertices.isEmpty()) {
            vertices.remove(vertices.size() - 1);
            invalidate();
        }
    }

    public void clearVertices() {
        vertices.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Taking the down event is what lets the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap (not a drag) places a vertex, kept inside the view.
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    // Both axes must stay within touchSlop. With a slop of 24, a down at (100,
                    // 100) and an up at (110, 90) adds a vertex, while an up at (130, 100) adds
                    // none.
                    vertices.add(new PointF(clamp(event.getX(), getWidth()), clamp(event.getY(), getHeight())));
                    invalidate();
                    performClick();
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

    private static float clamp(float v, int max) {
        // Pins a coordinate to 0..max: -5 becomes 0, and 1100 in a 1080-wide view becomes 1080.
        return Math.max(0, Math.min(v, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vertices.isEmpty()) {
            return;
        }
        path.reset();
        path.moveTo(vertices.get(0).x, vertices.get(0).y);
        for (int i = 1; i < vertices.size(); i++) {
            path.lineTo(vertices.get(i).x, vertices.get(i).y);
        }
        // One vertex draws only its dot and two draw a single line; from three on, the path is
        // closed and filled.
        if (vertices.size() > 2) {
            path.close();
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, linePaint);
        // Each dot's radius is twice the stroke width, which is 4 dp.
        float r = linePaint.getStrokeWidth() * 2;
        for (PointF p : vertices) {
            canvas.drawCircle(p.x, p.y, r, pointPaint);
        }
    }
}
