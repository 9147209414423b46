/*
 * On click, opens the MyActivity album screen for the editor, passing its url and callbackName
 * along with fixed extra arguments.
 */
package com.evrinor.web.activity;

import android.view.View;

import com.example.MultiAlbum.MyActivity;

class AlbumLaunchClickListener implements View.OnClickListener {
    final EditHtmlActivity activity;

    AlbumLaunchClickListener(EditHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyActivity.launch(activity, activity.url, activity.callbackName, "", 5);
    }
}
