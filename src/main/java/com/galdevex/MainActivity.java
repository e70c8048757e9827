/*
 * Builds the frame editor: a row of frame thumbnails, a preview, and buttons to pick a photo from
 * the gallery or camera and to finish. The chosen photo lives in the static Utility.tempPhoto and
 * the selected frame in frameId; each change to either goes through showPreview, which rebuilds
 * finalImage. Done copies finalImage into the static Utility.tempImage before starting
 * ResultPhotoAct. onCreate runs init first, because bindView already needs the Utility instance to
 * draw thumbnails and the first preview.
 */
package com.galdevex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aldooinc.motherdayframes.R;

/**
 * The editor: puts the chosen photo in the chosen frame and hands it to ResultPhotoAct.
 */
public class MainActivity extends Activity implements AppInterface, View.OnClickListener {

    private ImageView ivPreviewForMainActivity;
    private Utility utility;
    /**
     * Drawable resource id of the selected frame, taken from a thumbnail's tag.
     */
    private int frameId;
    /**
     * Rebuilt by every showPreview call, so it always matches the current photo and frame.
     */
    private Bitmap finalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        bindView();
        addListner();
    }

    @Override
    public void bindView() {
        ivPreviewForMainActivity = findViewById(R.id.ivPreviewForMainActivity);
        LinearLayout llFramesForMainActivity = findViewById(R.id.llFramesForMainActivity);
        // 64 dp converted to pixels, used for both the thumbnail bitmaps and their layout size, so
        // each thumbnail is square.
        int px = Utility.dpToPx(this, 64);
        for (String name : Utility.getListOfFiles()) {
            // Each listed name is resolved to a drawable id in this package; the id goes into the
            // tag so a click can recover the frame.
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            ImageView ivFrame = new ImageView(this);
            ivFrame.setImageBitmap(utility.getAppsBg(id, px, px));
            ivFrame.setTag(id);
            ivFrame.setOnClickListener(this);
            llFramesForMainActivity.addView(ivFrame, new LinearLayout.LayoutParams(px, px));
        }
        // The first thumbnail's frame is the default, so a preview can be drawn before anything is
        // clicked.
        frameId = (Integer) llFramesForMainActivity.getChildAt(0).getTag();
        showPreview();
    }

    @Override
    public void addListner() {
        findViewById(R.id.btnGalleryForMainActivity).setOnClickListener(this);
        findViewById(R.id.btnCameraForMainActivity).setOnClickListener(this);
        findViewById(R.id.btnDoneForMainActivity).setOnClickListener(this);
    }

    @Override
    public void init() {
        utility = new Utility(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGalleryForMainActivity:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(Utility.IMAGE_MIME_TYPE),
                        Utility.CHOOSE_FROM_GALLEY);
                break;
            case R.id.btnCameraForMainActivity:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Utility.CHOOSE_FROM_CAMERA);
                break;
            case R.id.btnDoneForMainActivity:
                // Finishing needs a photo; without one only the toast is shown and no screen
                // starts.
                if (Utility.tempPhoto == null) {
                    Toast.makeText(this, "Please choose a photo first", Toast.LENGTH_SHORT).show();
                    break;
                }
                // ResultPhotoAct reads the image from this static field, not from the intent.
                Utility.tempImage = finalImage;
                startActivity(new Intent(this, ResultPhotoAct.class));
                break;
            default:
                // a frame thumbnail, tagged with its drawable id
                frameId = (Integer) v.getTag();
                showPreview();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current photo and preview untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == Utility.CHOOSE_FROM_GALLEY) {
                // The gallery returns a content URI, so the picture is decoded from the stream the
                // resolver opens for it.
                Utility.tempPhoto = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            } else if (requestCode == Utility.CHOOSE_FROM_CAMERA) {
                // The camera result carries its bitmap in the "data" extra.
                Utility.tempPhoto = (Bitmap) data.getExtras().get("data");
            }
        } catch (Exception e) {
            // A failed decode or missing extra is only logged; the preview below is still redrawn
            // with whatever photo is set.
            e.printStackTrace();
        }
        showPreview();
    }

    /**
     * Draws the selected frame over the photo, cut to the frame's size, or the frame alone before
     * a photo is chosen.
     */
    private void showPreview() {
        Bitmap frame = utility.getAppsBg(frameId);
        // The output always has the frame's own size, whatever the photo's size.
        finalImage = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalImage);
        if (Utility.tempPhoto != null) {
            // The photo is fitted to the frame (height passed first, then width) and drawn first,
            // so the frame drawn next covers it.
            canvas.drawBitmap(Utility.getResizedBitmap(Utility.tempPhoto, frame.getHeight(), frame.getWidth()), 0, 0, null);
        }
        canvas.drawBitmap(frame, 0, 0, null);
        ivPreviewForMainActivity.setImageBitmap(finalImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared photo so a later editor starts without one.
        Utility.tempPhoto = null;
    }
}
