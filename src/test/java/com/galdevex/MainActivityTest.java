/*
 * Drives the editor through a gallery pick and a camera pick, each followed by Done, and checks
 * the static image handed to ResultPhotoAct. The photo colour must show at the frame's centre
 * while the frame's own pixel stays at the corner, so the frame has to be drawn over the photo. A
 * second test checks that Done without a photo shows a toast and starts nothing. Destroying the
 * activity must clear Utility.tempPhoto, since that static field outlives the screen.
 */
package com.galdevex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.aldooinc.motherdayframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A single-colour 50 by 80 photo, so any pixel the photo covers has a known value.
     */
    private static Bitmap filled(int color) {
        Bitmap photo = Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    private static void doneOpensResultWith(MainActivity main, int photoColor) {
        main.findViewById(R.id.btnDoneForMainActivity).performClick();
        // SplashScreenTest.next takes the next started intent off the queue, so each call checks a
        // fresh start.
        assertEquals(ResultPhotoAct.class.getName(), SplashScreenTest.next(main).getComponent().getClassName());
        // Decoded at full size, as in showPreview, so the sizes below can match exactly.
        Bitmap frame = BitmapFactory.decodeResource(main.getResources(), R.drawable.d3);
        Bitmap image = Utility.tempImage;
        // Width and height are joined into one string so a mismatch reports both values at once.
        assertEquals(frame.getWidth() + "x" + frame.getHeight(), image.getWidth() + "x" + image.getHeight());
        assertEquals(frame.getPixel(0, 0), image.getPixel(0, 0));
        // The centre pixel holds the photo colour, which assumes the frame is transparent there.
        assertEquals(photoColor, image.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void framedPhotoFromGalleryOrCameraGoesToResult() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        File png = File.createTempFile("photo", ".png");
        filled(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        main.findViewById(R.id.btnGalleryForMainActivity).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Utility.IMAGE_MIME_TYPE, pick.intent.getType());
        // Delivers a file URI as the gallery result, which reaches onActivityResult and sets the
        // red photo; the third thumbnail is then clicked, and the test expects it to be d3.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((ViewGroup) main.findViewById(R.id.llFramesForMainActivity)).getChildAt(2).performClick();
        doneOpensResultWith(main, Color.RED);

        main.findViewById(R.id.btnCameraForMainActivity).performClick();
        pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
        // The camera path replaces the photo, while the frame chosen earlier stays selected.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", filled(Color.BLUE)));
        doneOpensResultWith(main, Color.BLUE);

        controller.destroy();
        assertNull(Utility.tempPhoto);
    }

    @Test
    public void doneWithoutPhotoAsksForOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnDoneForMainActivity).performClick();
        assertEquals("Please choose a photo first", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started.
        assertNull(SplashScreenTest.next(main));
    }
}
