// Stand-in for the vendor library com.ZxindSDK (not served by any registry): a screen without views that
// asks the system camera for a picture, decodes it with zxing and hands the text to ZxingSdk's listener.
package com.ZxindSDK;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class ZxingScanActivity extends Activity {
    private static final int REQUEST = 1;

    private File mOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getCacheDir(), "zxing");
        dir.mkdirs();
        mOutput = new File(dir, "scan.jpg");
        if (savedInstanceState != null) {
            return;
        }
        try {
            mOutput.delete();
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mOutput);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST);
        } catch (Exception e) {
            Log.w("ZxingScanActivity", "camera", e);
            deliver("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST || resultCode != RESULT_OK || mOutput.length() == 0) {
            deliver("");
            return;
        }
        final String path = mOutput.getAbsolutePath();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final String text = ZxingSdk.decodeFile(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(text);
                    }
                });
            }
        }.start();
    }

    private void deliver(String text) {
        ZxingSdk.OnZxingResultListener listener = ZxingSdk.sPending;
        ZxingSdk.sPending = null;
        if (listener != null) {
            listener.result(text);
        }
        finish();
    }
}
