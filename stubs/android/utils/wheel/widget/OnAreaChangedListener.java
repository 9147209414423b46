// Stand-in for the area picker's change listener (utils.wheel.widget.OnAreaChangedListener).
package utils.wheel.widget;

import com.mrwujay.cascade.model.Areas;

public interface OnAreaChangedListener {
    /** Levels not chosen yet are null. */
    void onAreaChanged(Areas province, Areas city, Areas area);
}
