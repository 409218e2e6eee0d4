// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// TitleBarView, an app bar with a back item, a centred title and a menu item, built in code.
// XML attributes (app namespace): yyTitle, yyBackIcon, yyMenuText.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarView extends RelativeLayout {

    private TextView mTitle;
    private onItemClickListener mListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(0xFF3F51B5);
        }
        setMinimumHeight(YYAttrs.dp(context, 48));

        View back = item(context, YYAttrs.drawable(context, attrs, "yyBackIcon"), "‹", 28);
        LayoutParams backParams = new LayoutParams(itemWidth(back), LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText(YYAttrs.string(context, attrs, "yyTitle"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = titleParams.rightMargin = YYAttrs.dp(context, 56);
        addView(mTitle, titleParams);

        String menuText = YYAttrs.string(context, attrs, "yyMenuText");
        View menu = item(context, null, menuText, 16);
        menu.setVisibility(TextUtils.isEmpty(menuText) ? GONE : VISIBLE);
        LayoutParams menuParams = new LayoutParams(itemWidth(menu), LayoutParams.MATCH_PARENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        addView(menu, menuParams);

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackClick(v);
                }
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleClick(v);
                }
            }
        });
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuClick(v);
                }
            }
        });
    }

    private static View item(Context context, Drawable icon, String text, int textSp) {
        if (icon != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(icon);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int pad = YYAttrs.dp(context, 12);
            imageView.setPadding(pad, pad, pad, pad);
            return imageView;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        textView.setGravity(Gravity.CENTER);
        int pad = YYAttrs.dp(context, 12);
        textView.setPadding(pad, 0, pad, 0);
        return textView;
    }

    private int itemWidth(View item) {
        return item instanceof ImageView ? YYAttrs.dp(getContext(), 48) : LayoutParams.WRAP_CONTENT;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
