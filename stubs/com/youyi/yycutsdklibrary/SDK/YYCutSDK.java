// Stand-in for the vendor library com.youyi.yycutsdklibrary (not served by any registry): crops the
// centre square of an image (turned upright by its EXIF orientation), writes it as a PNG in app
// storage and reports the file and the bitmap.
package com.youyi.yycutsdklibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class YYCutSDK {
    private static final int MIN_SIDE = 1024;

    private final Activity mActivity;

    public enum CutShape {
        Squar
    }

    public interface OnYYCutListener {
        void result(boolean suc, String yyPath, Bitmap yyBitmap);
    }

    private YYCutSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYCutSDK getInstance(Activity activity) {
        return new YYCutSDK(activity);
    }

    /**
     * The second argument of the maker's library has no meaning the app relies on; the only shape
     * is the square.
     */
    public void cut(String imagePath, boolean unused, CutShape cutShape, OnYYCutListener onYYCutListener) {
        Bitmap square = null;
        String path = null;
        try {
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                Bitmap source = decode(imagePath);
                if (source != null) {
                    int side = Math.min(source.getWidth(), source.getHeight());
                    square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                            (source.getHeight() - side) / 2, side, side);
                    File dir = new File(mActivity.getFilesDir(), "yycut");
                    dir.mkdirs();
                    File out = new File(dir, "cut_" + System.currentTimeMillis() + ".png");
                    try (OutputStream stream = new FileOutputStream(out)) {
                        square.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    path = out.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            Log.w("YYCutSDK", "cut " + imagePath, e);
            square = null;
        }
        if (onYYCutListener != null) {
            onYYCutListener.result(square != null && path != null, path, square);
        }
    }

    private static Bitmap decode(String imagePath) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MIN_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        int degrees;
        switch (new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
