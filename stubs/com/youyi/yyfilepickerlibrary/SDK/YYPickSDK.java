// Stand-in for the vendor library com.youyi.yyfilepickerlibrary (not served by any registry): a dialog
// listing the folders (and, for files, those with the wanted extension) of shared storage, which
// reports real filesystem paths.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class YYPickSDK {
    private final Activity mActivity;

    public interface OnFolderListener {
        void result(boolean isOk, String msg, String path);
    }

    public interface OnPickListener {
        void result(boolean isOk, String msg, List<String> paths);
    }

    private YYPickSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYPickSDK getInstance(Activity activity) {
        return new YYPickSDK(activity);
    }

    /** Lets the user walk the folders and take the one shown. */
    public void choseFolder(final OnFolderListener onFolderListener) {
        new Browser(null, new Done() {
            @Override
            public void done(File folder, List<String> files) {
                if (folder == null) {
                    onFolderListener.result(false, "未选择文件夹", null);
                } else {
                    onFolderListener.result(true, "", folder.getAbsolutePath());
                }
            }
        }).show();
    }

    /**
     * Lets the user pick one file ending in "." + ext. The app picks one file only, so maxCount is
     * not used; nor is the third argument, which has no meaning the app relies on.
     */
    public void choseFile(String ext, int maxCount, boolean unused, final OnPickListener onPickListener) {
        new Browser(ext, new Done() {
            @Override
            public void done(File folder, List<String> files) {
                if (files == null) {
                    onPickListener.result(false, "未选择文件", files);
                } else {
                    onPickListener.result(true, "", files);
                }
            }
        }).show();
    }

    private class Browser {
        private final String mExt;
        private final Done mDone;
        private final List<File> mEntries = new ArrayList<>();
        private File mDir;
        private TextView mPathView;
        private ArrayAdapter<String> mAdapter;
        private boolean mReported;

        Browser(String ext, Done done) {
            mExt = ext == null ? null : "." + ext.toLowerCase(Locale.ROOT);
            mDone = done;
            mDir = Environment.getExternalStorageDirectory();
        }

        void show() {
            float density = mActivity.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(mActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * density);
            mPathView = new TextView(mActivity);
            mPathView.setPadding(pad, pad / 2, pad, pad / 2);
            layout.addView(mPathView);
            ListView listView = new ListView(mActivity);
            mAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(mAdapter);
            layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (360 * density)));

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                    .setTitle(mExt == null ? "选择文件夹" : "选择文件")
                    .setView(layout)
                    .setNegativeButton("取消", null);
            if (mExt == null) {
                builder.setPositiveButton("选择此文件夹", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(mDir, null);
                    }
                });
            }
            final AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    report(null, null);
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    File file = mEntries.get(position);
                    if (file.isDirectory()) {
                        mDir = file;
                        load();
                    } else {
                        report(null, Collections.singletonList(file.getAbsolutePath()));
                        dialog.dismiss();
                    }
                }
            });
            load();
            dialog.show();
        }

        private void report(File folder, List<String> files) {
            if (!mReported) {
                mReported = true;
                mDone.done(folder, files);
            }
        }

        private void load() {
            mEntries.clear();
            List<String> names = new ArrayList<>();
            File parent = mDir.getParentFile();
            if (parent != null && parent.canRead()) {
                mEntries.add(parent);
                names.add("../");
            }
            File[] files = mDir.listFiles();
            if (files != null) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        if (a.isDirectory() != b.isDirectory()) {
                            return a.isDirectory() ? -1 : 1;
                        }
                        return a.getName().compareToIgnoreCase(b.getName());
                    }
                });
                for (File file : files) {
                    if (file.getName().startsWith(".")) {
                        continue;
                    }
                    if (file.isDirectory()) {
                        mEntries.add(file);
                        names.add(file.getName() + "/");
                    } else if (mExt != null && file.getName().toLowerCase(Locale.ROOT).endsWith(mExt)) {
                        mEntries.add(file);
                        names.add(file.getName());
                    }
                }
            }
            mPathView.setText(mDir.getAbsolutePath());
            mAdapter.clear();
            mAdapter.addAll(names);
            mAdapter.notifyDataSetChanged();
        }
    }

    private interface Done {
        void done(File folder, List<String> files);
    }
}
