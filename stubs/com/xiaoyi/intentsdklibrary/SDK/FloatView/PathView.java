// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// SDK.FloatView.PathView, a view that draws the stroke of a performed gesture.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class PathView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public PathView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.argb(160, 255, 64, 64));
        mPaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows a copy of the path, in this view's coordinates.
     */
    public void setPath(Path path) {
        mPath.reset();
        if (path != null) {
            mPath.set(path);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }
}
