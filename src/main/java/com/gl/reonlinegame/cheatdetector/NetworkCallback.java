package com.gl.reonlinegame.cheatdetector;

/**
 * Receives the network events; the game implements it.
 */
public interface NetworkCallback {
    /**
     * @param available  true when a network became available, false when it was lost.
     * @param legitimate whether the network then passes {@link ConnectivityUtils#checkNetworkLegitimate()}.
     */
    void onNetworkChanged(boolean available, boolean legitimate);
}
