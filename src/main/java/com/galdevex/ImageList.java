package com.galdevex;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldooinc.motherdayframes.R;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the pictures that ResultPhotoAct has saved, one image each, or a short text when there
 * are none.
 */
public class ImageList extends Activity implements AppInterface {

    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list);
        // init must run before bindView, which reads files.
        init();
        bindView();
        addListner();
    }

    @Override
    public void bindView() {
        LinearLayout llImagesForImageList = findViewById(R.id.llImagesForImageList);
        // The empty-state text stays only when no picture was found.
        if (files.length > 0) {
            llImagesForImageList.removeView(findViewById(R.id.tvEmptyForImageList));
        }
        for (File file : files) {
            ImageView ivImage = new ImageView(this);
            ivImage.setAdjustViewBounds(true);
            ivImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            llImagesForImageList.addView(ivImage);
        }
    }

    @Override
    public void addListner() {

    }

    /**
     * the PNG files in the folder that ResultPhotoAct.getOutputMediaFile saves to, newest first
     */
    @Override
    public void init() {
        // This folder choice must match where ResultPhotoAct saves: the app-name folder on mounted
        // external storage, otherwise the cache dir.
        File folder = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name))
                : getCacheDir();
        files = folder.listFiles((dir, name) -> name.endsWith(".png"));
        // listFiles returns null when the folder is missing or unreadable; an empty array lets
        // bindView show the empty text.
        if (files == null) {
            files = new File[0];
        }
        // Names are fixed-width digits, so reverse name order puts the newest first.
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
    }
}
