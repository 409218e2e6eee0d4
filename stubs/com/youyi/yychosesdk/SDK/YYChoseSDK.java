// Stand-in for the vendor library com.youyi.yychosesdk (not served by any registry): takes a photo with
// the system camera or picks pictures with the system picker (through YYChoseActivity), copies them
// into app storage and reports their file paths as original images.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.content.Intent;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;

public class YYChoseSDK {
    /** The listener of the pick in progress; YYChoseActivity hands it the result. */
    static OnSelectListener sPending;

    private final Activity mActivity;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    private YYChoseSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK(activity);
    }

    public void camera(OnSelectListener onSelectListener) {
        start(YYChoseActivity.MODE_CAMERA, 1, onSelectListener);
    }

    /**
     * Picks up to maxCount pictures. The first argument of the maker's library has no meaning the
     * app relies on and is not used.
     */
    public void chosePic(boolean unused, int maxCount, OnSelectListener onSelectListener) {
        start(YYChoseActivity.MODE_ALBUM, maxCount, onSelectListener);
    }

    private void start(String mode, int maxCount, OnSelectListener onSelectListener) {
        sPending = onSelectListener;
        Intent intent = new Intent(mActivity, YYChoseActivity.class);
        intent.putExtra(YYChoseActivity.EXTRA_MODE, mode);
        intent.putExtra(YYChoseActivity.EXTRA_MAX, Math.max(1, maxCount));
        mActivity.startActivity(intent);
    }
}
