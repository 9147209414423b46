/*
 * A dialog whose content is a layout resource inflated at construction. The two-argument
 * constructor applies the inflatedDialog style, and touches outside the dialog do not cancel it.
 */
package com.evrinor.web.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import com.evrinor.web.R;

public class InflatedDialog extends Dialog
{
    private View contentView;
    public InflatedDialog(Context context, int resourceId)
    {
        this(context, R.style.inflatedDialog, resourceId);
    }

    public InflatedDialog(Context context, int theme, int resourceId)
    {
        super(context, theme);
        contentView = getLayoutInflater().inflate(resourceId, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
    }
}
