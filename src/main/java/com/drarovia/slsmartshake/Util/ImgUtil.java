/*
 * Converts between Bitmaps and Base64 text, saves Bitmaps as image files, draws a View into a
 * Bitmap and scales Bitmaps. stringToBitMap and bitmapToString are inverses. setAutoIcon builds on
 * stringToBitMap and shows a bundled drawable when decoding yields nothing. Both save methods
 * share one private writer that puts files under the app's files/img folder. The writer reports
 * failure as an empty path instead of an exception, so callers must check for "".
 */
package com.drarovia.slsmartshake.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImgUtil {

    /**
     * 显示自动化图标；字符串为空或无法解码时显示默认图标
     */
    public static void setAutoIcon(ImageView imageView, String base64) {
        Bitmap bitmap = stringToBitMap(base64);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.icon_small);
        }
    }

    /**
     * 图片转 Base64（PNG，保留透明度）
     */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // DEFAULT inserts line breaks into the output; stringToBitMap decodes with the same flag,
        // so such text round-trips.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Base64 转图片；无效内容返回 null
     */
    public static Bitmap stringToBitMap(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // null. Bytes that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        // E.g. name "shot" writes files/img/shot.jpg. Saving under the same name overwrites the
        // earlier file.
        return save(bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    public static String saveBitmpToAPPFilePng(Bitmap bitmap, String name) {
        return save(bitmap, name + ".png", Bitmap.CompressFormat.PNG);
    }

    /**
     * 保存到应用私有目录 files/img，返回绝对路径，失败返回 ""
     */
    private static String save(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return "";
        }
        OutputStream out = null;
        try {
            // The folder sits in app-private storage, so no storage permission is involved; mkdirs
            // runs only when the folder is missing.
            File dir = new File(MyApp.getContext().getFilesDir(), "img");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
            // The path is returned only after compress and flush succeed; any exception returns
            // "".
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 把控件画成图片；未经过布局的控件先按内容测量
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED in both directions lets the view report its natural content size before
            // it is laid out at that size.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws on a zero width or height, so a view that still measures empty
        // becomes a 1x1 image.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the view white in the result instead of clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 按宽度等比缩放
     */
    public static Bitmap zoomImgWidth(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() <= 0 || width <= 0) {
            return bitmap;
        }
        // Multiplying before dividing keeps integer precision, e.g. 400x300 scaled to width 200
        // gives 300*200/400 = 150. The value is clamped to at least 1 for very wide images.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
