// Stand-in for the vendor library com.youyi.yynoticlibrary (not served by any registry): YYNoticSDK,
// notifications whose content is the caller's RemoteViews layout. Each given view id gets a broadcast
// PendingIntent to YYNoticReceiver, which calls the registered click(noticId, viewId). Posting again under
// the same id replaces the notification; setImageViewResource changes one image and re-posts it.
// On Android O and later the notifications go to one low-importance channel.
package com.youyi.yynoticlibrary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YYNoticSDK {
    static final String EXTRA_NOTIC_ID = "noticId";
    static final String EXTRA_VIEW_ID = "viewId";
    private static final String CHANNEL_ID = "yy_notic";
    private static final YYNoticSDK ourInstance = new YYNoticSDK();

    private Context mContext;
    private final Map<Integer, Notic> mNotics = new HashMap<>();

    public static YYNoticSDK getInstance() {
        return ourInstance;
    }

    private YYNoticSDK() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "通知栏快捷开关", NotificationManager.IMPORTANCE_LOW);
            manager().createNotificationChannel(channel);
        }
    }

    /**
     * Posts (or replaces) notification noticId with layoutRes as its content.
     *
     * @param cancelable false: the notification is ongoing and cannot be swiped away
     * @param autoCancel true: a tap on the notification body removes it
     */
    public void view(Context context, int noticId, int layoutRes, int smallIconRes, boolean cancelable, boolean autoCancel,
                     OnRemoteViewClickListener listener, int... clickViewIds) {
        Notic notic = new Notic();
        notic.remoteViews = new RemoteViews(mContext.getPackageName(), layoutRes);
        notic.smallIconRes = smallIconRes;
        notic.cancelable = cancelable;
        notic.autoCancel = autoCancel;
        notic.listener = listener;
        if (clickViewIds != null) {
            for (int viewId : clickViewIds) {
                Intent intent = new Intent(mContext, YYNoticReceiver.class)
                        .setData(Uri.parse("yynotic://" + noticId + "/" + viewId))
                        .putExtra(EXTRA_NOTIC_ID, noticId)
                        .putExtra(EXTRA_VIEW_ID, viewId);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, noticId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notic.remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
            }
        }
        synchronized (mNotics) {
            mNotics.put(noticId, notic);
        }
        post(noticId, notic);
    }

    public void setImageViewResource(int noticId, int viewId, int drawableRes) {
        Notic notic;
        synchronized (mNotics) {
            notic = mNotics.get(noticId);
        }
        if (notic == null) {
            return;
        }
        notic.remoteViews.setImageViewResource(viewId, drawableRes);
        post(noticId, notic);
    }

    public void cancelNotic(Context context, int noticId) {
        synchronized (mNotics) {
            mNotics.remove(noticId);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(noticId);
    }

    public void destroy() {
        if (mContext == null) {
            return;
        }
        ArrayList<Integer> ids;
        synchronized (mNotics) {
            ids = new ArrayList<>(mNotics.keySet());
            mNotics.clear();
        }
        for (int id : ids) {
            manager().cancel(id);
        }
    }

    void onClick(int noticId, int viewId) {
        Notic notic;
        synchronized (mNotics) {
            notic = mNotics.get(noticId);
        }
        if (notic != null && notic.listener != null) {
            notic.listener.click(noticId, viewId);
        }
    }

    private void post(int noticId, Notic notic) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(notic.smallIconRes)
                .setCustomContentView(notic.remoteViews)
                .setOngoing(!notic.cancelable)
                .setAutoCancel(notic.autoCancel)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(mContext, noticId, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager().notify(noticId, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static class Notic {
        RemoteViews remoteViews;
        int smallIconRes;
        boolean cancelable;
        boolean autoCancel;
        OnRemoteViewClickListener listener;
    }

    public interface OnRemoteViewClickListener {
        void click(int noticId, int viewId);
    }
}
