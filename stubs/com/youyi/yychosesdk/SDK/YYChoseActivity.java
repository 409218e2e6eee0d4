// Stand-in for the vendor library com.youyi.yychosesdk (not served by any registry): a screen without
// views that asks the system camera or picture picker, copies the result into app storage and hands
// the file paths to YYChoseSDK's listener.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class YYChoseActivity extends Activity {
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_MAX = "max";
    static final String MODE_CAMERA = "camera";
    static final String MODE_ALBUM = "album";
    private static final int REQUEST = 1;
    private static final String STATE_OUTPUT = "output";

    private String mOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOutput = savedInstanceState.getString(STATE_OUTPUT);
            return;
        }
        try {
            Intent intent;
            if (MODE_CAMERA.equals(getIntent().getStringExtra(EXTRA_MODE))) {
                File file = newFile("cam", ".jpg");
                mOutput = file.getAbsolutePath();
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            }
            startActivityForResult(intent, REQUEST);
        } catch (Exception e) {
            Log.w("YYChoseActivity", "start", e);
            deliver(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_OUTPUT, mOutput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (requestCode == REQUEST && resultCode == RESULT_OK) {
            if (mOutput != null) {
                File file = new File(mOutput);
                if (file.length() > 0) {
                    photos.add(new Photo(mOutput));
                }
            } else if (data != null) {
                int max = getIntent().getIntExtra(EXTRA_MAX, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && photos.size() < max; i++) {
                        copy(clip.getItemAt(i).getUri(), photos);
                    }
                } else if (data.getData() != null) {
                    copy(data.getData(), photos);
                }
            }
        }
        deliver(photos);
    }

    private void copy(Uri uri, ArrayList<Photo> photos) {
        if (uri == null) {
            return;
        }
        try {
            File file = newFile("pic", ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            photos.add(new Photo(file.getAbsolutePath()));
        } catch (Exception e) {
            Log.w("YYChoseActivity", "copy " + uri, e);
        }
    }

    private File newFile(String prefix, String suffix) {
        File dir = new File(getFilesDir(), "yychose");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + suffix);
    }

    private void deliver(ArrayList<Photo> photos) {
        YYChoseSDK.OnSelectListener listener = YYChoseSDK.sPending;
        YYChoseSDK.sPending = null;
        if (listener != null) {
            if (photos == null || photos.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onResult(photos, true);
            }
        }
        finish();
    }
}
