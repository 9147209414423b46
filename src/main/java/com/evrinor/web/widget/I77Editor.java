/*
 * EditText that takes over the copy and paste items of its context menu. Copy puts the plain
 * selected text on the system clipboard and skips the default handling. Paste goes to the
 * UrlResultCallback when one is set. Otherwise paste, like every other menu item, gets the default
 * EditText behaviour.
 */
package com.evrinor.web.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class I77Editor extends EditText {

	private final String TAG = I77Editor.class.getSimpleName();
	
	private UrlResultCallback menuListener = null;
	
	public I77Editor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public I77Editor(Context context) {
		super(context);
	}

	public I77Editor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTextContextMenuItem(int id)
	{
		boolean returnValue = false;
		// start and end bound the subsequence that copy puts on the clipboard.
		int start = getSelectionStart();
		int end = getSelectionEnd();
		String extractedText  = "";
		SpannableString span = null;
		
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		
		if(id == android.R.id.paste)
        {
        	  Log.i(TAG, "ID_PASTE!!:" + clipboard.getText());
        	  
              // Without a listener, the paste falls through to the else branch below, where the
              // default paste runs.
              if(menuListener!=null)
              {
            	  menuListener.onResult(clipboard.getText().toString());
            	  // inserted as HTML: the plain paste below would add the raw text a second time
            	  return true;
              }
         }
         
		if(id == android.R.id.copy)
        {

			// The HTML built here and in span feeds only the log lines below.
			extractedText = Html.toHtml(new SpannableString(this.getText().subSequence(start, end)));
            
			span = new SpannableString(extractedText);
        
            Log.i(TAG, "copy before txt!!:" + Html.toHtml(getText()));
            
            Log.i(TAG, String.format("%s|%s", start, end) + "copy!!:" + Html.toHtml(span));

            // the selection itself: its HTML read back would end in the paragraph's line breaks
            clipboard.setText(this.getText().subSequence(start, end));
            // Returning true marks the item as handled, so the default copy does not also run.
            returnValue = true;
        }else {
        	returnValue = super.onTextContextMenuItem(id);
		}
		
        return returnValue;	
	}
	
	public void setMenuListener(UrlResultCallback menuListener)
	{
		this.menuListener = menuListener;
	}
}
