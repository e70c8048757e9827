/*
 * Tests the result screen against a known magenta image placed in Utility.tempImage before launch.
 * Save must write one PNG with a timestamp-style name, to a "Photo Frames" folder on external
 * storage when mounted or to the cache folder when not, and then open ImageList. Share must start
 * a chooser that wraps a PNG send with a content URI. Edit must clear the shared image and finish
 * the screen.
 */
package com.galdevex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.aldooinc.motherdayframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultPhotoActTest {

    private ResultPhotoAct open() {
        Bitmap image = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.MAGENTA);
        // The screen takes its picture from this static field, so it is set before launch.
        Utility.tempImage = image;
        ResultPhotoAct result = Robolectric.setupActivity(ResultPhotoAct.class);
        ImageView shown = result.findViewById(R.id.ivBackgroundFrameForDisplayFinalPhoto);
        // Compares bitmap instances, so the screen must show the same object, not a copy.
        assertEquals(image, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        return result;
    }

    /**
     * Runs queued main-looper work and checks for a started activity up to 500 times, sleeping 10
     * ms between tries (about 5 seconds in all). This catches a start that follows queued or
     * background work, and it fails if nothing starts.
     */
    static Intent waitForStart(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started");
    }

    private static File onlyPng(File folder) {
        File[] files = folder.listFiles();
        // Exactly one file also shows that nothing else was written to that folder.
        assertEquals(1, files.length);
        // Eight digits, an underscore, six digits, then .png, for example 12345678_123456.png.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.png"));
        return files[0];
    }

    @Test
    public void saveWritesPngThenOpensList() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResultPhotoAct result = open();
        result.findViewById(R.id.ibtnSaveForResultEditor).performClick();
        assertEquals(ImageList.class.getName(), waitForStart(result).getComponent().getClassName());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The folder is named after the app under external storage, the same place ImageList reads
        // from when storage is mounted.
        File saved = onlyPng(new File(Environment.getExternalStorageDirectory(), "Photo Frames"));
        // The saved PNG decodes back to the magenta fill.
        assertEquals(Color.MAGENTA, BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        result.findViewById(R.id.ibtnSaveForResultEditor).performClick();
        waitForStart(result);
        // With storage unmounted, the next save goes to the cache folder instead.
        onlyPng(result.getCacheDir());
    }

    @Test
    public void shareOpensChooserWithInsertedImage() throws Exception {
        ResultPhotoAct result = open();
        result.findViewById(R.id.ibtnShareForResultEditor).performClick();
        Intent chooser = waitForStart(result);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, not a file path, is what the send intent carries.
        assertEquals("content", stream.getScheme());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.aldooinc.motherdayframes"));
    }

    @Test
    public void editClearsImageAndFinishes() {
        ResultPhotoAct result = open();
        result.findViewById(R.id.ibtnEditForResultEditor).performClick();
        assertNull(Utility.tempImage);
        assertTrue(result.isFinishing());
    }
}
