/*
 * Reports the device's preferred ABI in a small JSON object.
 */
package com.gl.reonlinegame.cheatdetector;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CPU information of the device.
 */
public class CpuInfo {

    /**
     * @return a JSONObject whose "cpuAbi" is the device's primary ABI.
     */
    public static JSONObject getInfo() {
        JSONObject info = new JSONObject();
        try {
            // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI, for example
            // "arm64-v8a". If put fails, an empty object is returned.
            info.put("cpuAbi", Build.SUPPORTED_ABIS[0]);
        } catch (JSONException ignored) {
        }
        return info;
    }
}
