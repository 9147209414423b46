/*
 * Callbacks from a drag detector: an offset for each move, and a fling's start point and velocity.
 */
package gesture;

public interface DragListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
