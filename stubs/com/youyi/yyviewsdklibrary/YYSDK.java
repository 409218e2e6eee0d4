// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry): YYSDK,
// the UI kit's entry. init keeps the app context (for ToastUtil); showPopup shows a popup list at an anchor;
// choseAPP lists the launchable apps to pick one; jumpShareList/jumpShareSDK open YYShareActivity
// (the maker's lists are not available: a plain page about this build). isRightSign makes no key:
// SignEnum carries no certificate, so it never answers true.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    private Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isRightSign(SignEnum signEnum) {
        // The maker's certificate is not held here, so no signature can match.
        return false;
    }

    public void showPopup(Activity activity, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(anchor);
        popup.setWidth((int) (160 * activity.getResources().getDisplayMetrics().density));
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (listener != null) {
                    listener.onSelect(position, items[position]);
                }
            }
        });
        popup.show();
    }

    public void choseAPP(final Activity activity, final String title, final OnAppChoseListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<AppBean> apps = launchableApps(activity);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            showAppDialog(activity, title, apps, listener);
                        }
                    }
                });
            }
        });
    }

    private static List<AppBean> launchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppBean> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            apps.add(new AppBean(String.valueOf(info.loadLabel(pm)), info.loadIcon(pm)));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(apps, new Comparator<AppBean>() {
            @Override
            public int compare(AppBean a, AppBean b) {
                return collator.compare(a.getAppName(), b.getAppName());
            }
        });
        return apps;
    }

    private static void showAppDialog(final Activity activity, String title, final List<AppBean> apps, final OnAppChoseListener listener) {
        final int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(activity);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(pad * 2, pad, pad * 2, pad);
                    row.addView(new ImageView(activity), new LinearLayout.LayoutParams(pad * 3, pad * 3));
                    TextView name = new TextView(activity);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    name.setPadding(pad, 0, 0, 0);
                    row.addView(name);
                }
                AppBean app = apps.get(position);
                ((ImageView) row.getChildAt(0)).setImageDrawable(app.getAppIcon());
                ((TextView) row.getChildAt(1)).setText(app.getAppName());
                return row;
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true, apps.get(which));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false, null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.result(false, null);
                    }
                })
                .show();
    }

    public void jumpShareList(Activity activity) {
        YYShareActivity.start(activity, YYShareActivity.TYPE_SHARE_LIST);
    }

    public void jumpShareSDK(Activity activity) {
        YYShareActivity.start(activity, YYShareActivity.TYPE_SDK_LIST);
    }

    public interface OnAppChoseListener {
        void result(boolean ok, AppBean appBean);
    }
}
