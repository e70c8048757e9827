/*
 * Checks the saved-pictures screen in both states: with two PNGs written to the cache folder, and
 * with none. With two files, it expects one image view per file and the empty-list text removed.
 * Each picture is a single colour, so the colour at the centre pixel shows which file landed in
 * which row.
 */
package com.galdevex;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldooinc.motherdayframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageListTest {

    @Test
    public void showsEachSavedPicture() throws Exception {
        int[] colors = {Color.RED, Color.GREEN};
        for (int i = 0; i < 2; i++) {
            Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colors[i]);
            // The two names differ only in the last digit, so reverse name order puts the file
            // with index 1 first.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20261212_00000" + i + ".png");
            picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        }
        ViewGroup list = Robolectric.setupActivity(ImageList.class).findViewById(R.id.llImagesForImageList);
        // Exactly two children means the empty-list text was removed and no extra views were
        // added.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) list.getChildAt(i)).getDrawable();
            // Row 0 should be green (file 1) and row 1 red (file 0), showing the reverse name
            // order.
            assertEquals(colors[1 - i], shown.getBitmap().getPixel(10, 10));
        }
    }

    @Test
    public void saysSoWhenNothingIsSaved() {
        ViewGroup list = Robolectric.setupActivity(ImageList.class).findViewById(R.id.llImagesForImageList);
        // The only child left is the text view from the layout, because bindView removes it only
        // when files exist.
        assertEquals(1, list.getChildCount());
        assertEquals("No saved pictures yet", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
