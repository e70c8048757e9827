package com.galdevex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.aldooinc.motherdayframes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the bitmap held in Utility.tempImage and lets the user save it, share it, or go back to
 * edit it. The bitmap is read from that static field and is not passed through the intent.
 */
public class ResultPhotoAct extends Activity implements AppInterface, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_editor);
        bindView();
        addListner();
    }

    /**
     * this function is used as a initialization of UI
     */
    @Override
    public void bindView() {

        try {
            //show the final edited image
            ImageView ivBackgroundFrameForDisplayFinalPhoto = findViewById(R.id.ivBackgroundFrameForDisplayFinalPhoto);
            // If tempImage is null the view shows nothing. Any exception here is caught so the
            // screen still opens.
            ivBackgroundFrameForDisplayFinalPhoto.setImageBitmap(Utility.tempImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * this function is used to attach the listener to the class
     */

    @Override
    public void addListner() {
        findViewById(R.id.ibtnSaveForResultEditor).setOnClickListener(this);
        findViewById(R.id.ibtnShareForResultEditor).setOnClickListener(this);
        findViewById(R.id.ibtnEditForResultEditor).setOnClickListener(this);
    }

    /**
     * this function is used to initialize the component or variables
     */
    @Override
    public void init() {

    }

    /**
     * Listener for component of xml
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ibtnSaveForResultEditor:
                savePhoto();
                break;
            case R.id.ibtnShareForResultEditor:
                shareImage();
                break;
            case R.id.ibtnEditForResultEditor:
                // Clears the shared bitmap before closing so that the big image is not kept in
                // memory. Save and share keep their own reference to it.
                Utility.tempImage = null;
                finish();
                break;
        }
    }

    /**
     * this function is used to save the final image as a PNG file and then open the image list
     */
    public void savePhoto() {
        // Compressing and writing a large PNG runs off the main thread. The toast and the
        // navigation that follow are posted back to the UI thread.
        final Bitmap image = Utility.tempImage;
        new Thread() {
            @Override
            public void run() {
                File f = getOutputMediaFile(ResultPhotoAct.this, "image");
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    // PNG is lossless, so the quality value 90 has no effect. If the write fails,
                    // the stream is still closed and a toast says so.
                    if (!image.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                        throw new IOException();
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadImageList();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(ResultPhotoAct.this, "Image not saved", Toast.LENGTH_LONG).show());
                }
            }
        }.start();
    }

    /**
     * The file name uses the local date and time to the second. Two saves in the same second get
     * the same name, and the later one overwrites the earlier.
     */
    @SuppressLint("SimpleDateFormat")
    public File getOutputMediaFile(Context context, String type) {
        File imageFileFolder;
        // Uses a folder named after the app on external storage when that storage is mounted, and
        // the app cache directory when it is not. Files in the cache are private and may be
        // removed by the system.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageFileFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        } else {
            imageFileFolder = context.getCacheDir();

        }
        if (!imageFileFolder.exists()) {
            imageFileFolder.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFileName;
        // Any type other than "image" (case ignored) gets an .mp4 name.
        if (type.equalsIgnoreCase("image")) {
            imageFileName = new File(imageFileFolder, timeStamp + ".png");
        } else {
            imageFileName = new File(imageFileFolder, timeStamp + ".mp4");
        }
        return imageFileName;
    }

	/*
     * Inserts the final image into the media store and opens a share chooser for it
	 */

    public void shareImage() {
        final Bitmap image = Utility.tempImage;
        new Thread() {

            @Override
            public void run() {
                try {
                    // insertImage returns null if the insert fails, and Uri.parse(null) then
                    // throws, so a toast opens instead of the chooser. The title is always "title".
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), image, "title", null);

                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/png");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "Get Exclusive " + getString(R.string.app_name) + " from : https://play.google.com/store/apps/details?id=" + getPackageName());
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            startActivity(Intent.createChooser(shareIntent, "Share Your New Suit..."));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(ResultPhotoAct.this, "Image not shared", Toast.LENGTH_LONG).show());
                }
            }
        }.start();
    }

    /**
     * Must run on the UI thread because it shows a Toast and starts an activity.
     */
    private void loadImageList() {
        Toast.makeText(this, "Image Saved", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, ImageList.class));
    }
}
