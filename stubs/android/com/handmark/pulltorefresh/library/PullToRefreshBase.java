// Stand-in for the pull-to-refresh library's PullToRefreshBase: a layout around one refreshable view.
// With mode PULL_FROM_START and dragging enabled (setIsDrag), a downward drag that starts while the
// view is at its top and goes past 80dp calls onRefresh().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Only two modes here; the library's Mode also has PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode { DISABLED, PULL_FROM_START }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean isDrag;
    private boolean pulling;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** Whether the view shows its top, so a pull may start. */
    protected abstract boolean isReadyForPull();

    protected abstract void onRefresh();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Switches the pull gesture on or off. */
    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    private boolean pullEnabled() {
        return isDrag && mode == Mode.PULL_FROM_START;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullEnabled()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = isReadyForPull()
                    && ev.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullEnabled()) {
            return false;
        }
        float dy = ev.getY() - startY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = isReadyForPull();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    refreshableView.setTranslationY(Math.max(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The view springs back at once and no refreshing state is kept, unlike the
                // library, which holds its loading header until onRefreshComplete().
                refreshableView.setTranslationY(0);
                if (pulling && ev.getAction() == MotionEvent.ACTION_UP
                        && dy > 80 * getResources().getDisplayMetrics().density) {
                    onRefresh();
                }
                pulling = false;
                break;
        }
        return true;
    }
}
