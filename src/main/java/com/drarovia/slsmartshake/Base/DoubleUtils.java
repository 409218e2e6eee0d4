/*
 * Helpers for the live wallpaper. The singleton instance checks whether a given package's live
 * wallpaper is active, opens the system screen for choosing one, and clears the wallpaper. The
 * static methods convert bitmaps to and from Base64 JPEG text and keep that text, plus a tip flag,
 * in the "DataUtil_1" shared preferences. DoubleService reads and writes its saved wallpaper
 * through these static methods.
 */
package com.drarovia.slsmartshake.Base;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;

import com.drarovia.slsmartshake.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DoubleUtils {
    private static final DoubleUtils ourInstance = new DoubleUtils();

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    private DoubleUtils() {
    }


    public boolean isRunning(Context context, String packageName) {
        try {
            // 判断是否正在使用，拿到当前系统使用的动态壁纸服务包名和全路径名
            // 判断动态壁纸是否处于使用中 wallpaperInfo为null表示使用的是静态图片
            WallpaperInfo wallpaperInfo =
                    WallpaperManager.getInstance(context).getWallpaperInfo();
            // getWallpaperInfo is null while a static image is set, so false is returned then,
            // just as on any exception.
            return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //打开动态壁纸
    public void open(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 跳转至壁纸选择页面
            Intent intent = Intent.createChooser(
                    new Intent(Intent.ACTION_SET_WALLPAPER),
                    "选择壁纸");
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            //打开动态壁纸预览页面
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, DoubleService.class));
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    //恢复默认壁纸
    public void stop() {
        try {
            // clear resets the system wallpaper to its default, which replaces any live wallpaper.
            // An IOException is only printed.
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String bitmapToString(Bitmap bitmap) {
        try {
            // 复制一个可编辑的 Bitmap 对象
            Bitmap backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            // 创建一个画布对象，并将背景色绘制到画布上
            Canvas canvas = new Canvas(backgroundBitmap);
            // 设置画布背景色
            canvas.drawColor(Color.WHITE);

            // 将原始的 Bitmap 绘制到画布上
            canvas.drawBitmap(bitmap, 0, 0, null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 50, encoded with Base64.DEFAULT. That inserts line breaks, which the
            // DEFAULT decode in stringToBitMap accepts.
            backgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] bytes = baos.toByteArray();
            String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
            baos.close();
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null bitmap, yields "", which DoubleService treats as nothing
        // saved.
        return "";
    }

    //保存壁纸
    public static void setSaveBitmap(Context context, String va) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is persisted before this method returns.
        sp.edit().putString("setSaveBitmap", va).commit();
    }

    public static String getSaveBitmap(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns "" when nothing has been saved.
        return sp.getString("setSaveBitmap", "");
    }


    public static Bitmap stringToBitMap(String string) {
        try {
            // 将字符串转换成Bitmap类型
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot decode. Malformed Base64 throws,
            // and the catch turns that into null, so callers paint white.
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

        } catch (Exception e) {
            return null;
        }
    }


    //是否显示提示
    public static void setShowTip(Context context, boolean va) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setShowTip", va).commit();
    }

    public static boolean getShowTip(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Reads false until setShowTip has stored a value.
        return sp.getBoolean("setShowTip", false);
    }
}
