// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// RoundedImageView, an ImageView clipped to rounded corners or to an oval.
// XML attributes (app namespace): yyCornerRadius (dimension), yyOval (boolean).
package com.youyi.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    private static float readDimension(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return 0;
        }
        Matcher m = Pattern.compile("(-?[0-9.]+)\\s*([a-z]*)").matcher(value.trim());
        if (!m.matches()) {
            return 0;
        }
        float number = Float.parseFloat(m.group(1));
        String unit = m.group(2);
        int type;
        if (unit.equals("dp") || unit.equals("dip")) {
            type = TypedValue.COMPLEX_UNIT_DIP;
        } else if (unit.equals("sp")) {
            type = TypedValue.COMPLEX_UNIT_SP;
        } else if (unit.equals("pt")) {
            type = TypedValue.COMPLEX_UNIT_PT;
        } else if (unit.equals("in")) {
            type = TypedValue.COMPLEX_UNIT_IN;
        } else if (unit.equals("mm")) {
            type = TypedValue.COMPLEX_UNIT_MM;
        } else {
            type = TypedValue.COMPLEX_UNIT_PX;
        }
        return TypedValue.applyDimension(type, number, context.getResources().getDisplayMetrics());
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
