// Stand-in for the image picker's ImagePickActivity: lists the image files (.jpg .jpeg .png .gif
// .webp) found under external storage in a ListView, lets the user check up to the "MaxNumber"
// extra (default 9), and on "Done" returns RESULT_OK with the chosen ImageFiles as the Parcelable
// ArrayList extra "ResultPickImage". "IsNeedCamera" is ignored.
package com.vincent.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vincent.picker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePickActivity extends Activity {
    private final List<String> paths = new ArrayList<String>();
    private ListView listView;
    private int maxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = Math.max(1, getIntent().getIntExtra("MaxNumber", 9));
        collect(Environment.getExternalStorageDirectory());
        Collections.sort(paths);

        // The picker library shows a grid of image thumbnails found through the media store, while
        // this stub walks the external storage folders itself and lists only the file paths as
        // plain text rows.
        listView = new ListView(this);
        listView.setChoiceMode(maxNumber == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, maxNumber == 1
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxNumber) {
                    listView.setItemChecked(position, false);
                }
            }
        });

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageFile> chosen = new ArrayList<ImageFile>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        chosen.add(new ImageFile(paths.get(i)));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", chosen));
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp")) {
                paths.add(f.getAbsolutePath());
            }
        }
    }
}
