/*
 * Lets the user place the start and end of a swipe as two dots joined by a line, with one dot
 * selected at a time. A touch down selects the nearer dot. Both drags and the left, right, up and
 * down steps of change go through moveSelected, which shifts that dot, clamps both dots into the
 * view and redraws. Points are held in view coordinates: setData subtracts the status bar height,
 * and a default bottom-to-top swipe waits through mNeedDefault until onSizeChanged gives it a
 * size. There is no listener, so callers read the getters.
 */
package com.drarovia.slsmartshake.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xiaoyi.intentsdklibrary.StateBarUtil;

/**
 * 滑动选择视图：起点和终点两个圆点与连线，拖动最近的端点，方向键微调最后选中的端点。
 * setData 接收屏幕坐标（含状态栏），getCentent* 返回视图坐标（调用方再加状态栏高度）。
 */
public class ActionSwipeView extends View {

    private Paint mLinePaint;
    private Paint mStartPaint;
    private Paint mEndPaint;
    private Paint mSelectPaint;
    private Paint mTextPaint;
    private float mRadius;
    /**
     * The start is (mX0, mY0) and the end is (mX1, mY1), both in view pixels.
     */
    private int mX0, mY0, mX1, mY1;
    /**
     * True while the default swipe is wanted but the view has no size to place it in.
     */
    private boolean mNeedDefault = true;
    //true=终点被选中，false=起点被选中
    private boolean mSelectEnd;
    private float mLastTouchX;
    private float mLastTouchY;

    public ActionSwipeView(Context context) {
        this(context, null);
    }

    public ActionSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 15 * density;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#2196F3"));
        mLinePaint.setStrokeWidth(3 * density);
        mStartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStartPaint.setColor(Color.parseColor("#4CAF50"));
        mEndPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEndPaint.setColor(Color.parseColor("#FF3B30"));
        mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectPaint.setColor(Color.parseColor("#FFC107"));
        mSelectPaint.setStyle(Paint.Style.STROKE);
        mSelectPaint.setStrokeWidth(3 * density);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置起点和终点（屏幕坐标），全为0表示新滑动：默认从下往上
     */
    public void setData(int sx0, int sy0, int sx1, int sy1) {
        // Only all four values at zero mean no saved swipe, so a start of 0,0 with a nonzero end
        // is kept as given.
        if (sx0 == 0 && sy0 == 0 && sx1 == 0 && sy1 == 0) {
            mNeedDefault = true;
            if (getWidth() > 0) {
                defaultPoints();
            }
        } else {
            mNeedDefault = false;
            // The bar height comes off both y values only. For example, 800 and 200 with a 60 px
            // bar become 740 and 140.
            int bar = StateBarUtil.getStatusBarHeight(getContext());
            mX0 = sx0;
            mY0 = sy0 - bar;
            mX1 = sx1;
            mY1 = sy1 - bar;
            clampPoints();
        }
        // Each new data set starts with the start point selected.
        mSelectEnd = false;
        invalidate();
    }

    public int getCententX0() {
        return mX0;
    }

    public int getCententY0() {
        return mY0;
    }

    public int getCententX1() {
        return mX1;
    }

    public int getCententY1() {
        return mY1;
    }

    /**
     * 微调选中的端点一步：left/right/up/down
     */
    public void change(String flag) {
        int dx = 0;
        int dy = 0;
        switch (flag) {
            case "left":
                dx = -1;
                break;
            case "right":
                dx = 1;
                break;
            case "up":
                dy = -1;
                break;
            case "down":
                dy = 1;
                break;
            // An unknown flag leaves dx and dy at 0, and moveSelected still clamps and redraws.
            default:
                break;
        }
        moveSelected(dx, dy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Either places the pending default or pulls the kept points inside the new size.
        if (mNeedDefault) {
            defaultPoints();
        } else {
            clampPoints();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                //选中离手指最近的端点
                float d0 = distance(mX0, mY0, mLastTouchX, mLastTouchY);
                float d1 = distance(mX1, mY1, mLastTouchX, mLastTouchY);
                // A tie selects the start, because the end wins only when it is strictly nearer.
                mSelectEnd = d1 < d0;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - mLastTouchX);
                int dy = (int) (event.getY() - mLastTouchY);
                if (dx != 0 || dy != 0) {
                    // Only whole pixels are consumed, so sub-pixel motion accumulates across
                    // moves.
                    mLastTouchX += dx;
                    mLastTouchY += dy;
                    moveSelected(dx, dy);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(mX0, mY0, mX1, mY1, mLinePaint);
        canvas.drawCircle(mX0, mY0, mRadius, mStartPaint);
        canvas.drawCircle(mX1, mY1, mRadius, mEndPaint);
        // The selected dot gets an outer ring 1.4 times the dot radius.
        if (mSelectEnd) {
            canvas.drawCircle(mX1, mY1, mRadius * 1.4f, mSelectPaint);
        } else {
            canvas.drawCircle(mX0, mY0, mRadius * 1.4f, mSelectPaint);
        }
        // Lowering the baseline by a third of the text size roughly centres each label vertically
        // on its dot.
        float textOffset = mTextPaint.getTextSize() / 3;
        canvas.drawText("起", mX0, mY0 + textOffset, mTextPaint);
        canvas.drawText("终", mX1, mY1 + textOffset, mTextPaint);
    }

    /**
     * Drags and steps both land here, so only the selected end moves, but both ends are clamped
     * afterwards.
     */
    private void moveSelected(int dx, int dy) {
        if (mSelectEnd) {
            mX1 += dx;
            mY1 += dy;
        } else {
            mX0 += dx;
            mY0 += dy;
        }
        clampPoints();
        invalidate();
    }

    private void defaultPoints() {
        mNeedDefault = false;
        mX0 = getWidth() / 2;
        // The default swipe runs at mid-width from three quarters down to one quarter down. For
        // example, 1080x1920 gives 540,1440 to 540,480.
        mY0 = getHeight() * 3 / 4;
        mX1 = getWidth() / 2;
        mY1 = getHeight() / 4;
    }

    private void clampPoints() {
        int w = getWidth();
        int h = getHeight();
        // Before layout nothing is clamped, and onSizeChanged clamps later.
        if (w <= 0 || h <= 0) {
            return;
        }
        mX0 = Math.max(0, Math.min(mX0, w - 1));
        mY0 = Math.max(0, Math.min(mY0, h - 1));
        mX1 = Math.max(0, Math.min(mX1, w - 1));
        mY1 = Math.max(0, Math.min(mY1, h - 1));
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        // Straight-line distance, used only to pick the nearer end on touch down.
        return (float) Math.hypot(x0 - x1, y0 - y1);
    }
}
