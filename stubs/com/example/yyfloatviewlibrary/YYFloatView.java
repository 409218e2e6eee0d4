// Stand-in for the vendor library com.example.yyfloatviewlibrary (not served by any registry):
// one overlay window (TYPE_APPLICATION_OVERLAY) holding a view, with the float types the app uses.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class YYFloatView {
    private static final String TAG = "YYFloatView";

    public enum FloatType {
        /** Draggable; reports the new top-left through OnMoveListener, a tap calls OnViewClickListener. */
        Move,
        /** Fixed and touchable; its children handle the touches. */
        Stop,
        /** Click-through. */
        NoTouch
    }

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final String mFloatTag;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final FloatType mFloatType;
    private final int mShowDuration;
    private final OnViewClickListener mOnViewClickListener;
    private final OnMoveListener mOnMoveListener;
    private final FrameLayout mRoot;
    private View mView;
    private boolean mAttached;
    private final Runnable mAutoHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    YYFloatView(Context context, String tag, int startX, int startY, int centerX, int centerY, int width, int height,
                FloatType floatType, View view, int showDuration,
                OnMoveListener onMoveListener, OnViewClickListener onViewClickListener) {
        Context app = context.getApplicationContext();
        mFloatTag = tag;
        mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        mFloatType = floatType;
        mShowDuration = showDuration;
        mOnMoveListener = onMoveListener;
        mOnViewClickListener = onViewClickListener;
        mRoot = mFloatType == FloatType.Move ? new DragLayout(app) : new FrameLayout(app);

        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (mFloatType == FloatType.NoTouch) {
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        mParams.gravity = Gravity.TOP | Gravity.LEFT;
        mParams.width = toWindowSize(width);
        mParams.height = toWindowSize(height);
        mParams.x = startX;
        mParams.y = startY;
        setContent(view);
        if (centerX != 0 || centerY != 0) {
            moveCenter(centerX, centerY);
        }
    }

    /** -1 fills the screen, 0 wraps the content, anything larger is pixels. */
    private static int toWindowSize(int size) {
        if (size < 0) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }
        return size == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : size;
    }

    View getView() {
        return mView;
    }

    void setContent(View view) {
        if (view == mView) {
            if (view != null) {
                view.invalidate();
            }
            return;
        }
        mRoot.removeAllViews();
        mView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mRoot.addView(view, new FrameLayout.LayoutParams(
                    mParams.width == WindowManager.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    mParams.height == WindowManager.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Places the window so that its centre is at (x, y). */
    void moveCenter(int x, int y) {
        int w = mParams.width;
        int h = mParams.height;
        if (w <= 0 || h <= 0) {
            mRoot.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            w = w > 0 ? w : mRoot.getMeasuredWidth();
            h = h > 0 ? h : mRoot.getMeasuredHeight();
        }
        mParams.x = x - w / 2;
        mParams.y = y - h / 2;
        relayout();
    }

    void setSize(int width, int height) {
        mParams.width = toWindowSize(width);
        mParams.height = toWindowSize(height);
        relayout();
    }

    /** Sets the content's own alpha, so the value replaces the one the view was built with. */
    void setAlpha(float alpha) {
        if (mView != null) {
            mView.setAlpha(alpha);
        }
    }

    private void relayout() {
        if (mAttached) {
            try {
                mWindowManager.updateViewLayout(mRoot, mParams);
            } catch (Exception e) {
                Log.w(TAG, "update " + mFloatTag, e);
            }
        }
    }

    /** Shows the window (once) and restarts the auto-hide timer when a show duration is set. */
    void show() {
        if (!mAttached) {
            try {
                mWindowManager.addView(mRoot, mParams);
                mAttached = true;
            } catch (Exception e) {
                // Without the overlay permission the window cannot be added.
                Log.w(TAG, "show " + mFloatTag, e);
                return;
            }
        }
        mRoot.setVisibility(View.VISIBLE);
        sHandler.removeCallbacks(mAutoHide);
        if (mShowDuration > 0) {
            sHandler.postDelayed(mAutoHide, mShowDuration);
        }
    }

    void hide() {
        sHandler.removeCallbacks(mAutoHide);
        if (mAttached) {
            mAttached = false;
            try {
                mWindowManager.removeView(mRoot);
            } catch (Exception e) {
                Log.w(TAG, "hide " + mFloatTag, e);
            }
        }
    }

    /** Container of a Move window: a drag moves the window, a tap without a drag is a click. */
    private class DragLayout extends FrameLayout {
        private final int mSlop;
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mDragging;

        DragLayout(Context context) {
            super(context);
            mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getRawX() - mDownX) > mSlop || Math.abs(ev.getRawY() - mDownY) > mSlop) {
                        mDragging = true;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onInterceptTouchEvent(ev);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && (Math.abs(ev.getRawX() - mDownX) > mSlop || Math.abs(ev.getRawY() - mDownY) > mSlop)) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        mParams.x = mStartX + (int) (ev.getRawX() - mDownX);
                        mParams.y = mStartY + (int) (ev.getRawY() - mDownY);
                        relayout();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (mDragging) {
                        if (mOnMoveListener != null) {
                            mOnMoveListener.onMove(mParams.x, mParams.y);
                        }
                    } else if (mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(mFloatTag, mView);
                    }
                    mDragging = false;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    return true;
                default:
                    return true;
            }
        }
    }
}
