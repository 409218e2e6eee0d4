/*
 * Live wallpaper service whose engine draws a saved or freshly captured system wallpaper and
 * watches for double taps on the desktop. On Android 14 and later, taps arrive as COMMAND_TAP
 * commands in onCommand, and two within delayTime count as a double tap. On earlier versions,
 * touch events are fed to a GestureDetector whose listener G handles onDoubleTap. Each time the
 * engine becomes visible it draws the Base64 JPEG that DoubleUtils keeps in shared preferences, or
 * captures and stores the system wallpaper when nothing is saved and image permission is held or
 * granted. Detected double taps are only logged.
 */
package com.drarovia.slsmartshake.Base;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Util.LogUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class DoubleService extends WallpaperService {
    private static final String TAG = "DoubleService";


    /**
     * Held by the service rather than the engine, so each engine's onCreate replaces it and every
     * engine's onTouchEvent feeds the most recently created detector.
     */
    private GestureDetector mGestureDetector;
    // 设定一个连击间隔时间
    private final long delayTime = 300;
    //上次点击时间
    private long lastClickTime = 0;


    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {

        private Context context;

        public WallpaperEngine(DoubleService context) {
            super();
            this.context = context;
        }


        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the engine receives no onTouchEvent calls, and the pre-Android-14
            // GestureDetector path never sees a tap.
            setTouchEventsEnabled(true);

            mGestureDetector = new GestureDetector(context, new G());
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);


        }


        //双击桌面方式一
        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            //Android 14以上双击触发事件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && WallpaperManager.COMMAND_TAP.equals(action)) {
                // 获取当前时间戳
                long currentTime = System.currentTimeMillis();
                // Example: taps at 1000 and 1250 ms differ by 250, which is not above 300, so the
                // second is logged as a double tap. lastClickTime stays 1000, so a third tap at
                // 1290 is logged too.
                if (currentTime - lastClickTime > delayTime) {
                    // 记录时间戳
                    lastClickTime = currentTime;
                } else {
                    LogUtil.d(TAG, "双击桌面方式一:" + x + ":" + y + ":" + action);
                }
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

        }


        //显示壁纸
        public void showWall() {
            try {

                // lockCanvas returns null when the surface is not available. The early return then
                // skips drawing, and there is nothing to unlock.
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (canvas == null) {
                    return;
                }
                Bitmap wallpaperBitmap;
                String savedBase64 = DoubleUtils.getSaveBitmap(MyApp.getContext());

                // With nothing stored, the system wallpaper is captured and saved, so later draws
                // reuse the saved copy. If creatBitamp returns null, bitmapToString fails inside
                // its own catch and returns "", which is stored, so the next draw tries the
                // capture again.
                if (TextUtils.isEmpty(savedBase64)) {
                    LogUtil.d(TAG, "使用壁纸0001");
                    wallpaperBitmap = creatBitamp();
                    //存本地
                    String base64 = DoubleUtils.bitmapToString(wallpaperBitmap);
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), base64);
                } else {
                    LogUtil.d(TAG, "使用壁纸002");
                    //获取本地壁纸
                    wallpaperBitmap = DoubleUtils.stringToBitMap(savedBase64);
                }

                if (wallpaperBitmap != null) {
                    // Drawn at the top-left at the bitmap's own size, with no scaling to the
                    // surface. A missing bitmap leaves the surface white.
                    canvas.drawBitmap(wallpaperBitmap, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                getSurfaceHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }
        }

        //显示壁纸
        public void showWallBitmap(String base) {
            try {
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (canvas == null) {
                    return;
                }
                // Used when image permission is missing but a saved copy exists, so the wallpaper
                // can still be drawn.
                Bitmap wallpaperBitmap = DoubleUtils.stringToBitMap(base);
                if (wallpaperBitmap != null) {
                    canvas.drawBitmap(wallpaperBitmap, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                getSurfaceHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {

            }
        }


        //获取壁纸
        public Bitmap creatBitamp() {
            // Before Android N no capture is tried and null is returned, which makes showWall
            // paint white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(DoubleService.this.getApplicationContext()); // 获取WallpaperManager
                    Drawable wallpaperDrawable = wallpaperManager.getDrawable(); // 获取壁纸Drawable
                    return drawableToBitmap(wallpaperDrawable); // 将Drawable转换为Bitmap
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public Bitmap drawableToBitmap(Drawable drawable) {
            // Sized to the drawable's intrinsic width and height, using ARGB_8888 unless the
            // drawable reports itself opaque. A drawable without intrinsic size reports -1, which
            // makes createBitmap throw; creatBitamp catches that and returns null.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
            );
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);

            return bitmap;
        }


        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);


        }

        @Override
        public void onDestroy() {
            super.onDestroy();

        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Redraws on each change to visible. With permission, showWall uses the saved copy or
            // a fresh capture. Without permission, a saved copy is drawn as is. With neither,
            // permission is requested and showWall runs only if it is granted.
            if (visible) {
                if (YYPerUtils.hasImage()) {
                    //有权限
                    showWall();
                } else {
                    //没有权限
                    String savedBase64 = DoubleUtils.getSaveBitmap(MyApp.getContext());
                    //存在壁纸，采用老的权限显示
                    if (!TextUtils.isEmpty(savedBase64)) {
                        //获取本地壁纸
                        showWallBitmap(savedBase64);
                    } else {

                        //获取权限
                        YYPerUtils.image(new OnPerListener() {
                            @Override
                            public void result(boolean suc, String msg) {
                                if (suc) {
                                    showWall();
                                } else {
                                    ToastUtil.err("缺少必要权限");
                                }
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * 手势监听
     */
    class G extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            //Android 14以下才生效
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                float x = e.getX();

                LogUtil.d(TAG, "双击桌面方式二():" + x + ":" + e.getY());
            }

            return super.onDoubleTap(e);
        }
    }



}
