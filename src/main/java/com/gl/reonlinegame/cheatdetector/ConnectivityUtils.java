/*
 * Answers whether the application's active network runs over a VPN, and forwards changes of the
 * default network to one listener. checkNetworkLegitimate is used on demand and again inside every
 * forwarded event. The listener is kept in static state and read when each event arrives, so
 * setNetworkCallback must come before the first event.
 */
package com.gl.reonlinegame.cheatdetector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.gl.reonlinegame.GLConfigure;

/**
 * Network checks of the application's ConnectivityManager.
 */
public class ConnectivityUtils {
    /**
     * Read at event time; if it is still null when an event fires, onAvailable and onLost throw
     * NullPointerException.
     */
    private static NetworkCallback networkCallback;

    private static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) GLConfigure.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * @return false if the active network carries a VPN, true otherwise (no network included).
     */
    public static boolean checkNetworkLegitimate() {
        ConnectivityManager manager = getConnectivityManager();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static void setNetworkCallback(NetworkCallback callback) {
        networkCallback = callback;
    }

    /**
     * Hands each network event of the default network on to the callback that was set.
     */
    public static void registerNetworkCallback() {
        // Each call registers one more system callback and none is ever unregistered, so two calls
        // deliver each event twice.
        getConnectivityManager().registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                networkCallback.onNetworkChanged(true, checkNetworkLegitimate());
            }

            @Override
            public void onLost(Network network) {
                // Legitimacy is checked against whichever network is active once the loss is
                // reported, not against the network that was lost.
                networkCallback.onNetworkChanged(false, checkNetworkLegitimate());
            }
        });
    }
}
