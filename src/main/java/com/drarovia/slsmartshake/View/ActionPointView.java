/*
 * Draws a crosshair across the whole view with a ring at one point, which the user places by
 * dragging or by single-pixel steps. The point is held in mX and mY as view coordinates, and
 * screen input has the status bar height taken off on the way in. When a centre is requested
 * before the view has a size, mNeedCenter defers it until onSizeChanged resolves it. Every change
 * clamps the point inside the view, reports it to the listener and redraws.
 */
package com.drarovia.slsmartshake.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xiaoyi.intentsdklibrary.StateBarUtil;

/**
 * 选点视图：全屏十字准星，可拖动或用方向键微调。
 * setLocation 接收屏幕坐标（含状态栏），getCententX/Y 返回视图坐标（调用方再加状态栏高度）。
 */
public class ActionPointView extends View {

    /**
     * Lets change re-post itself onto the main thread when it is called from another thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Paint mLinePaint;
    private Paint mCirclePaint;
    private float mRadius;
    private int mX;
    private int mY;
    /**
     * True while a centre is wanted but not yet placed. It also silences notifyLocation, so the
     * listener never hears the unset 0,0.
     */
    private boolean mNeedCenter = true;
    /**
     * Holds the last finger position the drag has consumed, advanced only by the whole pixels
     * moved.
     */
    private float mLastTouchX;
    private float mLastTouchY;
    private onLocationListener mOnLocationListener;

    public ActionPointView(Context context) {
        this(context, null);
    }

    public ActionPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 15 * density;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#FF3B30"));
        mLinePaint.setStrokeWidth(1 * density);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.parseColor("#FF3B30"));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * density);
    }

    /**
     * 设置起始位置（屏幕坐标），0,0 表示新点：放在屏幕中心
     */
    public void setLocation(int x, int y) {
        // Screen 0,0 is taken to mean no saved point. If the view has no width yet, centring waits
        // for onSizeChanged.
        if (x == 0 && y == 0) {
            mNeedCenter = true;
            if (getWidth() > 0) {
                centerPoint();
            }
        } else {
            mNeedCenter = false;
            mX = x;
            // For example, screen y 500 with a 60 px status bar is stored as view y 440.
            mY = y - StateBarUtil.getStatusBarHeight(getContext());
            // Before layout, clampPoint does nothing, so onSizeChanged clamps again once the size
            // is known.
            clampPoint();
        }
        notifyLocation();
        invalidate();
    }

    public void setOnLocationListener(onLocationListener onLocationListener) {
        mOnLocationListener = onLocationListener;
        // Reports the current point at once, unless a centre is still pending.
        notifyLocation();
    }

    public int getCententX() {
        return mX;
    }

    public int getCententY() {
        return mY;
    }

    /**
     * 微调一步：left/right/up/down，可在任意线程调用
     */
    public void change(final String flag) {
        // Off the main thread, the step is re-posted and applied later, so the caller cannot read
        // the moved point straight after this returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    change(flag);
                }
            });
            return;
        }
        switch (flag) {
            case "left":
                mX--;
                break;
            case "right":
                mX++;
                break;
            case "up":
                mY--;
                break;
            case "down":
                mY++;
                break;
            // Any other flag moves nothing, but the point is still clamped, reported and redrawn.
            default:
                break;
        }
        clampPoint();
        notifyLocation();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change either resolves a pending centre or pulls a kept point back inside the new
        // bounds.
        if (mNeedCenter) {
            centerPoint();
        } else {
            clampPoint();
        }
        notifyLocation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                // Returning true on the down claims the gesture, so the later moves are delivered
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                //相对拖动，手指不会挡住准星
                int dx = (int) (event.getX() - mLastTouchX);
                int dy = (int) (event.getY() - mLastTouchY);
                if (dx != 0 || dy != 0) {
                    mX += dx;
                    mY += dy;
                    // Only the integer part that moved is consumed, so fractional motion carries
                    // over. For example, moves to 0.6 px and then 1.2 px give dx 0 and then 1.
                    mLastTouchX += dx;
                    mLastTouchY += dy;
                    clampPoint();
                    notifyLocation();
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both lines span the whole view through the point. The ring radius is 15 dp, converted to
        // pixels in the constructor.
        canvas.drawLine(0, mY, getWidth(), mY, mLinePaint);
        canvas.drawLine(mX, 0, mX, getHeight(), mLinePaint);
        canvas.drawCircle(mX, mY, mRadius, mCirclePaint);
    }

    private void centerPoint() {
        // The pending flag is cleared first so that the next notifyLocation reports the centre.
        mNeedCenter = false;
        mX = getWidth() / 2;
        mY = getHeight() / 2;
    }

    private void clampPoint() {
        // With no size yet there is nothing to clamp against, so the point is kept as set.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Keeps the point on a pixel inside the view, from 0 to width-1 and from 0 to height-1.
        // For example, x 1200 in a 1080-wide view becomes 1079.
        mX = Math.max(0, Math.min(mX, getWidth() - 1));
        mY = Math.max(0, Math.min(mY, getHeight() - 1));
    }

    private void notifyLocation() {
        if (mOnLocationListener != null && !mNeedCenter) {
            mOnLocationListener.result(mX, mY);
        }
    }

    /**
     * Receives the point, in view coordinates, after each change that is not a pending centre.
     */
    public interface onLocationListener {
        void result(int x, int y);
    }
}
