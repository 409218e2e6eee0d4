// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// SDK.Action.ActionAsSDK, the accessibility actions: whether ActionAsService is enabled, global
// keys, taps, swipes and pinches through dispatchGesture, and clicking or filling a node by text.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.xiaoyi.intentsdklibrary.ClickViewBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    /**
     * Whether the user has turned on this app's ActionAsService in the accessibility settings.
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName own = new ComponentName(context.getPackageName(), ActionAsService.class.getName());
        for (String name : enabled.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            if (own.equals(cn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The actions go through the connected service, so there is nothing to set up.
     */
    public void init(Context context) {
    }

    /**
     * The connected service, or null when it is off.
     */
    public boolean isConnected() {
        return ActionAsService.getInstance() != null;
    }

    /**
     * One of AccessibilityService.GLOBAL_ACTION_*. False when the service is off or refuses.
     */
    public boolean globalAction(int action) {
        AccessibilityService service = ActionAsService.getInstance();
        return service != null && service.performGlobalAction(action);
    }

    /**
     * Presses (x, y) for duration ms and waits until the press is over.
     */
    public boolean click(int x, int y, long duration) {
        Path path = new Path();
        path.moveTo(x, y);
        EventBus.getDefault().post(new ClickViewBean(x, y));
        return gesture(duration, path);
    }

    /**
     * Swipes from (x0, y0) to (x1, y1) in duration ms and waits until it is over.
     */
    public boolean swipe(int x0, int y0, int x1, int y1, long duration) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        EventBus.getDefault().post(new PathViewBean(new Path(path)));
        return gesture(duration, path);
    }

    /**
     * Two fingers inside the rect: apart from the centre to the edges (zoom in), or the reverse.
     */
    public boolean pinch(Rect rect, boolean zoomIn, long duration) {
        if (rect == null || rect.width() < 4 || rect.height() < 4) {
            return false;
        }
        int cx = rect.centerX();
        int cy = rect.centerY();
        int dx = rect.width() / 2 - 1;
        int dy = rect.height() / 2 - 1;
        int nx = Math.max(1, dx / 10);
        int ny = Math.max(1, dy / 10);
        Path one = new Path();
        Path two = new Path();
        if (zoomIn) {
            one.moveTo(cx - nx, cy - ny);
            one.lineTo(cx - dx, cy - dy);
            two.moveTo(cx + nx, cy + ny);
            two.lineTo(cx + dx, cy + dy);
        } else {
            one.moveTo(cx - dx, cy - dy);
            one.lineTo(cx - nx, cy - ny);
            two.moveTo(cx + dx, cy + dy);
            two.lineTo(cx + nx, cy + ny);
        }
        Path both = new Path(one);
        both.addPath(two);
        EventBus.getDefault().post(new PathViewBean(both));
        return gesture(duration, one, two);
    }

    private boolean gesture(long duration, Path... strokes) {
        final AccessibilityService service = ActionAsService.getInstance();
        if (service == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        long time = Math.max(1, Math.min(duration, GestureDescription.getMaxGestureDuration()));
        GestureDescription.Builder builder = new GestureDescription.Builder();
        for (Path stroke : strokes) {
            builder.addStroke(new GestureDescription.StrokeDescription(stroke, 0, time));
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] done = new boolean[1];
        boolean sent = service.dispatchGesture(builder.build(), new AccessibilityService.GestureResultCallback() {
            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                done[0] = true;
                latch.countDown();
            }

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                latch.countDown();
            }
        }, null);
        // The callback comes on the main thread, so only a background caller can wait for it.
        if (!sent || Looper.myLooper() == Looper.getMainLooper()) {
            return sent;
        }
        try {
            latch.await(time + 2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return done[0];
    }

    /**
     * Clicks the first on-screen node showing this text (or its clickable parent); when none is
     * clickable, taps the middle of the node.
     */
    public boolean clickText(String text) {
        List<AccessibilityNodeInfo> nodes = findByText(text);
        for (AccessibilityNodeInfo node : nodes) {
            AccessibilityNodeInfo target = node;
            while (target != null && !target.isClickable()) {
                target = target.getParent();
            }
            if (target != null && target.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                Rect rect = new Rect();
                target.getBoundsInScreen(rect);
                EventBus.getDefault().post(new ClickViewBean(rect.centerX(), rect.centerY()));
                return true;
            }
        }
        if (nodes.isEmpty()) {
            return false;
        }
        Rect rect = new Rect();
        nodes.get(0).getBoundsInScreen(rect);
        return click(rect.centerX(), rect.centerY(), 50);
    }

    /**
     * Puts text into the focused input field, or else the first editable one on screen. The text is
     * added after what is there unless cover is true.
     */
    public boolean inputText(String text, boolean cover) {
        AccessibilityService service = ActionAsService.getInstance();
        if (service == null || text == null) {
            return false;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root == null) {
            return false;
        }
        AccessibilityNodeInfo input = root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
        if (input == null || !input.isEditable()) {
            input = findEditable(root);
        }
        if (input == null) {
            return false;
        }
        String value = text;
        if (!cover && input.getText() != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !input.isShowingHintText())) {
            value = input.getText().toString() + text;
        }
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, value);
        return input.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }

    private AccessibilityNodeInfo findEditable(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }
        if (node.isEditable()) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findEditable(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<AccessibilityNodeInfo> findByText(String text) {
        List<AccessibilityNodeInfo> result = new ArrayList<>();
        AccessibilityService service = ActionAsService.getInstance();
        if (service == null || TextUtils.isEmpty(text)) {
            return result;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root != null) {
            List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
            if (nodes != null) {
                result.addAll(nodes);
            }
        }
        return result;
    }
}
