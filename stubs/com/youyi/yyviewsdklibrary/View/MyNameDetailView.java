// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// MyNameDetailView, a settings row (icon, name, detail, and a switch or an arrow), built in code.
// XML attributes (app namespace): yyName, yyIcon, yyShowSwitch (a row without a switch shows an arrow).
// setChecked never fires onChecked; only a user's toggle does. A plain OnClickListener set from outside
// still gets the row's taps, next to onItemClick.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {

    private TextView mDetail;
    private Switch mSwitch;
    private boolean mSilent;
    private onItemClickListener mListener;
    private OnClickListener mOuterClickListener;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(YYAttrs.dp(context, 48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(YYAttrs.dp(context, 16), 0, YYAttrs.dp(context, 12), 0);
        }

        Drawable icon = YYAttrs.drawable(context, attrs, "yyIcon");
        if (icon != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(icon);
            int size = YYAttrs.dp(context, 24);
            LayoutParams iconParams = new LayoutParams(size, size);
            iconParams.rightMargin = YYAttrs.dp(context, 12);
            addView(imageView, iconParams);
        }

        TextView name = new TextView(context);
        name.setText(YYAttrs.string(context, attrs, "yyName"));
        name.setTextColor(0xFF333333);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDetail = new TextView(context);
        mDetail.setTextColor(Color.GRAY);
        mDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        boolean showSwitch = YYAttrs.bool(attrs, "yyShowSwitch", false);
        if (showSwitch) {
            mSwitch = new Switch(context);
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!mSilent && mListener != null) {
                        mListener.onChecked(isChecked);
                    }
                }
            });
            LayoutParams switchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switchParams.leftMargin = YYAttrs.dp(context, 8);
            addView(mSwitch, switchParams);
        }
        if (!showSwitch) {
            TextView arrow = new TextView(context);
            arrow.setText("›");
            arrow.setTextColor(Color.GRAY);
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            arrowParams.leftMargin = YYAttrs.dp(context, 8);
            addView(arrow, arrowParams);
        }

        // A tap on the row toggles its switch (as a user toggle) and reports onItemClick.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitch != null) {
                    mSwitch.toggle();
                }
                if (mListener != null) {
                    mListener.onItemClick(v);
                }
                if (mOuterClickListener != null) {
                    mOuterClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOuterClickListener = listener;
        setClickable(true);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Sets the switch without reporting onChecked.
     */
    public void setChecked(boolean checked) {
        if (mSwitch == null) {
            return;
        }
        mSilent = true;
        mSwitch.setChecked(checked);
        mSilent = false;
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked);
    }
}
