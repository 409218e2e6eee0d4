// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// RoundedImageView, an ImageView clipped to rounded corners or to an oval.
// XML attributes (app namespace): yyCornerRadius (dimension), yyOval (boolean).
package com.youyi.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;
    private boolean mOval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mOval = attrs.getAttributeBooleanValue(NS, "yyOval", false);
            mRadius = readDimension(context, attrs, "yyCornerRadius");
        }
    }

    /** A dimension attribute ("8dp" or a resource), in pixels. */
    private static float readDimension(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        float value = array.getDimension(0, 0);
        array.recycle();
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mOval && mRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mOval) {
            mPath.addOval(mRect, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
