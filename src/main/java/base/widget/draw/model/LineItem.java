/*
 * Holds one line's two end points, slot index and direction; isEmpty tells unused slots from drawn
 * lines.
 */
package base.widget.draw.model;

import android.graphics.PointF;

/** One tripwire line slot of DrawLinesView, in view pixels; a slot without both ends holds no line. */
public class LineItem {
    public int index;
    public PointF start;
    public PointF end;
    /** 1-based (R.array.v); 0 = none. */
    public int direction;

    public boolean isEmpty() {
        return start == null || end == null;
    }
}
