/*
 * Stand-in for Unity's player, the host that loads this plug-in: only the field the library reads.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
