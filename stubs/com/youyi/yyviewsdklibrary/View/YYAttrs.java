// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// reads the custom XML attributes of the stand-in views by name (declared in res/values/attrs_yyview.xml),
// so the views need no R class.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

final class YYAttrs {
    static final String NS = "http://schemas.android.com/apk/res-auto";

    private YYAttrs() {
    }

    static String string(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getString(res);
        }
        return attrs.getAttributeValue(NS, name);
    }

    static boolean bool(AttributeSet attrs, String name, boolean def) {
        return attrs == null ? def : attrs.getAttributeBooleanValue(NS, name, def);
    }

    static Drawable drawable(Context context, AttributeSet attrs, String name) {
        int res = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, name, 0);
        return res == 0 ? null : context.getResources().getDrawable(res);
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
