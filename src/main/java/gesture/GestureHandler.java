/*
 * Common shape of a gesture detector: it takes a DragListener, reports whether it is enabled, and
 * consumes touch events.
 */
package gesture;

import android.view.MotionEvent;

public interface GestureHandler {
    void setListener(DragListener listener);

    boolean isEnabled();

    boolean onTouchEvent(MotionEvent event);
}
