/*
 * Gives short feedback: a brief vibration controlled by a saved setting, and a beep whose tone
 * generator is released after it plays.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class ClickUtils {

    /**
     * 短震动一次；设置里关闭“全程震动”后不震动
     */
    public static void onlyVibrate(Context context) {
        // Vibrates only when DataUtil.getCloseAllVibrate returns true; when it returns false, the
        // method returns without vibrating.
        if (!DataUtil.getCloseAllVibrate(context)) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // VibrationEffect exists only from API 26; both branches vibrate once for 50 ms at
                // default strength.
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇一摇触发时的提示音
     */
    public static void shakeVoice(Context context) {
        try {
            // Plays at volume 80 on ToneGenerator's 0 to 100 scale, on the music stream.
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP2, 300);
            // The release waits 500 ms, longer than the 300 ms tone, so the tone is not cut short;
            // posting to the main looper lets any thread call this method.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tone.release();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
