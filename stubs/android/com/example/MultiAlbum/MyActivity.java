// Stand-in for the multi-album image picker (com.example.MultiAlbum.MyActivity). It lists the images
// of the camera folder, WebApplication.getInstance().getCameraDir() (external storage DCIM/Camera,
// or DCIM when there is no Camera folder; nothing when there is no SD card), with a check mark each,
// up to maxSize. Confirm returns result 2 with extras url, callback, base64CallBack, maxsize,
// requesttype (1) and selphoto (ArrayList<String> of paths). In clip mode confirm opens ClipActivity
// on the first checked image and passes its result 4 (selphoto = PNG bytes) on with the same extras.
package com.example.MultiAlbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evrinor.web.activity.ClipActivity;
import com.evrinor.web.activity.WebApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyActivity extends Activity {
    public static final int REQUEST_CODE = 2;

    ListView listView;
    final ArrayList<String> paths = new ArrayList<String>();

    public static void launch(Activity activity, String url, String callback, String base64CallBack, int maxSize) {
        launch(activity, url, callback, base64CallBack, maxSize, false);
    }

    public static void launch(Activity activity, String url, String callback, String base64CallBack, int maxSize,
                              Boolean clip) {
        activity.startActivityForResult(new Intent(activity, MyActivity.class).putExtra("url", url)
                .putExtra("callback", callback).putExtra("base64CallBack", base64CallBack)
                .putExtra("maxsize", maxSize).putExtra("clip", clip.booleanValue()), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = WebApplication.getInstance().getCameraDir();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    paths.add(file.getPath());
                }
            }
        }
        ArrayList<String> names = new ArrayList<String>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        final int maxSize = getIntent().getIntExtra("maxsize", 1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxSize) {
                    listView.setItemChecked(position, false);
                }
            }
        });
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(confirm);
        setContentView(layout);
    }

    void confirm() {
        ArrayList<String> selected = new ArrayList<String>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                selected.add(paths.get(i));
            }
        }
        if (getIntent().getBooleanExtra("clip", false)) {
            if (!selected.isEmpty()) {
                ClipActivity.start(this, selected.get(0));
            }
            return;
        }
        Intent data = new Intent().putExtra("selphoto", selected);
        setResult(2, withRequestExtras(data));
        finish();
    }

    private Intent withRequestExtras(Intent data) {
        Intent request = getIntent();
        return data.putExtra("url", request.getStringExtra("url"))
                .putExtra("callback", request.getStringExtra("callback"))
                .putExtra("base64CallBack", request.getStringExtra("base64CallBack"))
                .putExtra("maxsize", request.getIntExtra("maxsize", 1))
                .putExtra("requesttype", 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 4) {
            setResult(4, withRequestExtras(data));
            finish();
        }
    }
}
