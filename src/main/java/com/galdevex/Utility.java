package com.galdevex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class Utility {

    public static final String IMAGE_MIME_TYPE = "image/*";
    public static final int CHOOSE_FROM_GALLEY = 100;
    public static final int CHOOSE_FROM_CAMERA = 101;

    public static final String DEV_ACC_NAME = "Example Apps Ltd";
    public static final String Privacy_policy = "https://privacy.example/policy";


    /**
     * Shared bitmaps passed between screens. tempImage holds the finished result that
     * ResultPhotoAct reads. Whoever sets these fields must clear them, or the bitmap stays in
     * memory.
     */
    public static Bitmap tempImage = null, tempPhoto = null;

    private Context context;

    public Utility(Context context) {

        this.context = context;
    }

    /**
     * scales the image to cover the given size and crops the centre part of that size
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxHeight, int maxWidth) {
        Bitmap resizedBitmap = null;
        try {


            int width = image.getWidth();
            int height = image.getHeight();

            // The scale takes the smaller source-to-target ratio so both sides cover the target.
            // For example, 400x300 to 200x200 gives ratios 2 and 1.5, scale 1/1.5, a 266x200
            // image, left 33 and top 0.
            float scale = 1.0f / Math.min((float) width / maxWidth,
                    (float) height / maxHeight);
            float scaledWidth = width * scale;
            float scaledHeight = height * scale;
            float left = (scaledWidth - maxWidth) / 2;
            float top = (scaledHeight - maxHeight) / 2;

            // Float error can put a scaled side just under the target, so neither side is
            // truncated below it.
            resizedBitmap = Bitmap.createScaledBitmap(image, Math.max((int) scaledWidth, maxWidth),
                    Math.max((int) scaledHeight, maxHeight), true);

            // Crops the centre window. A null image fails, and then null is returned.
            resizedBitmap = Bitmap.createBitmap(resizedBitmap, (int) left,
                    (int) top, maxWidth, maxHeight);

        } catch (Exception e) {
        }
        return resizedBitmap;
    }

    /**
     * this method is used to get a drawable resource as a bitmap scaled to the given width and height
     *
     * @param drawableId drawable resource id
     * @param w       target width
     * @param h       target height
     * @return scaled bitmap, or null on failure
     */
    public Bitmap getAppsBg(int drawableId, int w, int h) {
        Bitmap backBitmap = null;
        try {
            Resources res = context.getResources();
            // Filtering is off, so scaling uses nearest-neighbour. If decoding returns null,
            // createScaledBitmap throws and null is returned.
            backBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, drawableId), w, h, false);
            return backBitmap;
        } catch (Exception e) {
        }
        return backBitmap;
    }

    public Bitmap getAppsBg(int drawableId) {
        Bitmap backBitmap = null;
        try {
            Resources res = context.getResources();
            backBitmap = BitmapFactory.decodeResource(res, drawableId);

            return backBitmap;
        } catch (Exception e) {
        }
        return backBitmap;
    }

    /**
     * this function is used to get the list of file names d1 to d15
     *
     * @return List<String>	list of file names
     */
    public static List<String> getListOfFiles() {

        List<String> fileNames = new ArrayList<String>();
        // The list is always new here, so this branch always runs and the result is always d1
        // through d15 in that order.
        if (fileNames.size() == 0) {
            for (int i = 1; i <= 15; i++) {
                fileNames.add("d" + i);
            }
        } else {
            return fileNames;
        }
        return fileNames;
    }

    /**
     * this function is used to convert value in dip to pixel
     *
     * @param context	Context of current class
     * @param dp	value in dip
     * @return pixel value of corresponding dpvalue
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The result is truncated, not rounded. For example, 10 dp at density 1.5 gives 15 px, and
        // 3 dp at density 1.33 gives 3 px.
        return (int) (dp * (displayMetrics.density));
    }
}
