// Part of the stand-ins for the sign-in, pay and account screens of wxapi (outside services, not
// available here): builds their plain page in code, a title, a message and buttons.
package com.drarovia.slsmartshake.wxapi;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StubScreen {
    private StubScreen() {
    }

    /** Sets the activity's content to the title and the message and returns the layout for buttons. */
    static LinearLayout show(Activity activity, String title, String msg) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (24 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        layout.addView(titleView);
        TextView msgView = new TextView(activity);
        msgView.setText(msg);
        msgView.setTextSize(16);
        msgView.setPadding(0, pad, 0, pad);
        layout.addView(msgView);
        activity.setTitle(title);
        activity.setContentView(layout);
        return layout;
    }

    static void addButton(LinearLayout layout, String text, View.OnClickListener onClickListener) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(onClickListener);
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** A button that closes the page. */
    static void addCloseButton(final Activity activity, LinearLayout layout, String text) {
        addButton(layout, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
