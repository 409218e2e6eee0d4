// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// SDK.Action.ActionAsService, the accessibility service through which ActionAsSDK acts, and which
// reports the foreground window and on-screen text changes on the EventBus.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.xiaoyi.intentsdklibrary.Bean.NowActivityNameBean;
import com.xiaoyi.intentsdklibrary.ScreenTextBean;

import org.greenrobot.eventbus.EventBus;

public class ActionAsService extends AccessibilityService {
    private static volatile ActionAsService sInstance;

    /**
     * The connected service, or null while the user has not turned it on.
     */
    public static ActionAsService getInstance() {
        return sInstance;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        sInstance = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null) {
            return;
        }
        String packageName = event.getPackageName() == null ? "" : event.getPackageName().toString();
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                if (event.getClassName() != null) {
                    EventBus.getDefault().post(new NowActivityNameBean(packageName, event.getClassName().toString()));
                }
                break;
            case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                String text = TextUtils.join("", event.getText());
                if (!TextUtils.isEmpty(text)) {
                    EventBus.getDefault().post(new ScreenTextBean(packageName, text));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        super.onDestroy();
    }
}
