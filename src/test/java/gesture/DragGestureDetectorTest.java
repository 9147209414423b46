package gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DragGestureDetectorTest {
    final List<String> calls = new ArrayList<String>();

    private DragGestureDetector detector() {
        DragGestureDetector d = new DragGestureDetector(RuntimeEnvironment.getApplication());
        d.setListener(new DragListener() {
            public void onDrag(float dx, float dy) {
                calls.add("drag " + (int) dx + "," + (int) dy);
            }

            public void onFling(float startX, float startY, float velocityX, float velocityY) {
                calls.add("fling " + (velocityX < 0 ? "right" : "left"));
            }
        });
        return d;
    }

    private static MotionEvent event(long down, long at, int action, float x) {
        return MotionEvent.obtain(down, at, action, x, 100, 0);
    }

    @Test
    public void smallMovesStayBelowSlopThenADragIsReported() {
        DragGestureDetector d = detector();
        long t = SystemClock.uptimeMillis();
        d.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100));
        d.onTouchEvent(event(t, t + 10, MotionEvent.ACTION_MOVE, 101));
        assertTrue(calls.isEmpty());
        d.onTouchEvent(event(t, t + 20, MotionEvent.ACTION_MOVE, 160));
        assertEquals("[drag 60,0]", calls.toString());
    }

    @Test
    public void aFastReleaseIsAFling() {
        DragGestureDetector d = detector();
        long t = SystemClock.uptimeMillis();
        d.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100));
        d.onTouchEvent(event(t, t + 10, MotionEvent.ACTION_MOVE, 200));
        d.onTouchEvent(event(t, t + 20, MotionEvent.ACTION_MOVE, 300));
        d.onTouchEvent(event(t, t + 30, MotionEvent.ACTION_UP, 400));
        assertEquals("fling right", calls.get(calls.size() - 1));
    }
}
