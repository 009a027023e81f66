package com.gl.reonlinegame.vibrator;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

/**
 * Utils of the vibrator.
 */
public class VibratorUtils {

    /**
     * Starting vibrator.
     *
     * @param milliseconds the duration of the vibration.
     * @param amplitude    the strength of the vibration.
     */
    public static void startVibrate(long milliseconds, int amplitude) {
        // UnityPlayer.currentActivity must be set, and the app needs the VIBRATE permission.
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.
                getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createOneShot throws if milliseconds is not positive or amplitude is outside 1-255
            // and is not DEFAULT_AMPLITUDE.
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds, amplitude);
            vibrator.vibrate(vibrationEffect);
        } else {
            // Before API 26 amplitude is ignored and only the duration applies.
            vibrator.vibrate(milliseconds);
        }
    }
}
