package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class DragGestureDetector implements GestureHandler {

    float lastX;
    float lastY;

    final float minFlingVelocity;
    final float touchSlop;
    protected DragListener listener;
    private VelocityTracker velocityTracker;
    private boolean dragging;

    public DragGestureDetector(Context context) {

        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    float getEventX(MotionEvent event) {
        return event.getX();
    }


    @Override
    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                } else {
                    Log.i("CupcakeGestureDetector",
                            "Velocity tracker is null");
                }

                lastX = getEventX(event);
                lastY = getEventY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getEventX(event);
                final float y = getEventY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    dragging = (FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop);
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (velocityTracker!=null) velocityTracker.addMovement(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging && velocityTracker!=null) {
                    lastX = getEventX(event);
                    lastY = getEventY(event);

                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();

                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                if (velocityTracker!=null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker!=null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        return true;
    }
}
