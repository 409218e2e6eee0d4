// Stand-in for the vendor library com.youyi.yyscreencutlibrary (not served by any registry): a full-screen
// overlay on which a drag sets a rectangle; "完成" reports it in screen coordinates.
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youyi.yyscreencutlibrary.ShowMainActivity;

import org.greenrobot.eventbus.EventBus;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK sInstance = new YYScreenCutSDK();

    public interface OnRectListener {
        void result(boolean getData, Rect rect);
    }

    private YYScreenCutSDK() {
    }

    public static YYScreenCutSDK getInstance() {
        return sInstance;
    }

    /**
     * Shows the overlay with the given rectangle (screen coordinates; null for a centred default).
     * When the overlay cannot be shown, ShowMainActivity is posted instead and no result is given.
     */
    public void getRectData(Context context, Rect rect, final OnRectListener onRectListener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        final FrameLayout root = new FrameLayout(app);
        final AreaView areaView = new AreaView(app, rect);
        root.addView(areaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        float density = app.getResources().getDisplayMetrics().density;
        TextView done = new TextView(app);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setTextSize(16);
        done.setBackgroundColor(0xFF2196F3);
        done.setPadding((int) (32 * density), (int) (10 * density), (int) (32 * density), (int) (10 * density));
        FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        doneParams.bottomMargin = (int) (48 * density);
        root.addView(done, doneParams);

        TextView tip = new TextView(app);
        tip.setText("请拖动选择区域");
        tip.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tipParams.topMargin = (int) (24 * density);
        root.addView(tip, tipParams);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rect result = areaView.getScreenRect();
                try {
                    windowManager.removeView(root);
                } catch (Exception e) {
                    Log.w("YYScreenCutSDK", "remove", e);
                }
                if (onRectListener != null) {
                    onRectListener.result(true, result);
                }
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        try {
            windowManager.addView(root, params);
        } catch (Exception e) {
            // No overlay permission: ask the app to return to its main screen.
            Log.w("YYScreenCutSDK", "show", e);
            EventBus.getDefault().post(new ShowMainActivity());
        }
    }

    /** Dims the screen outside the rectangle; a drag draws a new rectangle from its start to its end. */
    private static class AreaView extends View {
        private final Paint mDim = new Paint();
        private final Paint mLine = new Paint();
        private final Rect mRect = new Rect();
        private final Rect mInitial;
        private final int[] mLocation = new int[2];
        private float mDownX, mDownY;
        private boolean mSet;

        AreaView(Context context, Rect initial) {
            super(context);
            mInitial = initial == null ? null : new Rect(initial);
            mDim.setColor(0x88000000);
            mLine.setColor(Color.WHITE);
            mLine.setStyle(Paint.Style.STROKE);
            mLine.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (!mSet) {
                getLocationOnScreen(mLocation);
                if (mInitial != null && !mInitial.isEmpty()) {
                    mRect.set(mInitial);
                    mRect.offset(-mLocation[0], -mLocation[1]);
                } else {
                    mRect.set(w / 4, h / 3, w * 3 / 4, h * 2 / 3);
                }
                mSet = true;
            }
        }

        Rect getScreenRect() {
            getLocationOnScreen(mLocation);
            Rect rect = new Rect(mRect);
            rect.offset(mLocation[0], mLocation[1]);
            return rect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, mRect.top, mDim);
            canvas.drawRect(0, mRect.bottom, w, h, mDim);
            canvas.drawRect(0, mRect.top, mRect.left, mRect.bottom, mDim);
            canvas.drawRect(mRect.right, mRect.top, w, mRect.bottom, mDim);
            canvas.drawRect(mRect, mLine);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    int left = (int) Math.min(mDownX, event.getX());
                    int right = (int) Math.max(mDownX, event.getX());
                    int top = (int) Math.min(mDownY, event.getY());
                    int bottom = (int) Math.max(mDownY, event.getY());
                    // A tap or a very small drag keeps the rectangle that is there.
                    if (right - left > 20 && bottom - top > 20) {
                        mRect.set(Math.max(0, left), Math.max(0, top), Math.min(getWidth(), right), Math.min(getHeight(), bottom));
                        invalidate();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
