/*
 * Checks that getResizedBitmap returns exactly the requested size, even from a 59 by 120 source of
 * another shape. It also checks that the picture keeps its centre: with a 400 by 300 source fitted
 * to 200 by 200, the scale is 200/300 = 2/3, chosen so the image covers the target.
 */
package com.galdevex;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void resizedBitmapCoversTargetAndKeepsCentre() {
        Bitmap fitted = Utility.getResizedBitmap(Bitmap.createBitmap(59, 120, Bitmap.Config.ARGB_8888), 300, 300);
        assertEquals(300, fitted.getWidth());
        assertEquals(300, fitted.getHeight());

        // red, green and blue bands of 100, 200 and 100 columns: scaled to 266 wide, cut from 33
        int[] pixels = new int[400 * 300];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 400 < 100 ? Color.RED : i % 400 < 300 ? Color.GREEN : Color.BLUE;
        }
        Bitmap centre = Utility.getResizedBitmap(Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888), 200, 200);
        assertEquals(200, centre.getWidth());
        assertEquals(200, centre.getHeight());
        // Output column 10 maps to source column (10+33)×1.5 ≈ 64, inside red (0–99); column 100
        // maps to about 200, inside green; column 190 maps to about 334, inside blue.
        assertEquals(Color.RED, centre.getPixel(10, 100));
        assertEquals(Color.GREEN, centre.getPixel(100, 100));
        assertEquals(Color.BLUE, centre.getPixel(190, 100));
    }
}
