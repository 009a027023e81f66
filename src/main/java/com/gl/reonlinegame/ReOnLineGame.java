package com.gl.reonlinegame;

import com.gl.reonlinegame.cheatdetector.ConnectivityUtils;
import com.gl.reonlinegame.cheatdetector.NetworkCallback;
import com.gl.reonlinegame.cheatdetector.VirtualCheckUtils;
import com.gl.reonlinegame.cheatdetector.XposedDetector;
import com.gl.reonlinegame.statistics.manager.StatisticsManager;
import com.gl.reonlinegame.utils.LoggerUtils;
import com.unity3d.player.UnityPlayer;

/**
 * Entry point called from Unity: initialization, cheat detection, network checks
 * and statistics for level, lucky wheel and ad videos.
 */
public class ReOnLineGame {
    /**
     * Initialize.
     */
    public void init() {
        // UnityPlayer.currentActivity must already be set, otherwise this throws.
        GLConfigure.init(UnityPlayer.currentActivity.getApplication());
    }

    /**
     * Initialize.
     *
     * @param isDebug open debug mode.
     */
    public void init(boolean isDebug) {
        GLConfigure.init(UnityPlayer.currentActivity.getApplication());
        GLConfigure.setIsDebug(isDebug);
    }

    /**
     * Initialize statistics.
     *
     * @param sdkKey the statistics key.
     */
    public void initStatistics(String sdkKey) {
        StatisticsManager.start().setKey(sdkKey).init();
    }

    /**
     * Check if there is a VPN to the network.
     *
     * @return if opened, return true. otherwise, false.
     */
    public boolean isOpenVpn() {
        // Any network that fails the legitimacy check is reported as a VPN.
        return !ConnectivityUtils.checkNetworkLegitimate();
    }

    /**
     * Registers the network callback.
     */
    public void registerNetworkCallback(NetworkCallback networkCallback) {
        // The callback is set before registering so the first network event already reaches it.
        ConnectivityUtils.setNetworkCallback(networkCallback);
        ConnectivityUtils.registerNetworkCallback();
    }

    /**
     * Counting level.
     */
    public void updateLevel(int level) {
        LoggerUtils.print("request --> updateLevel" + level);
        StatisticsManager.getInstance().updateLevel(level);
    }

    /**
     * Counts a lucky wheel spin.
     */
    public void updateLuckWheel() {
        LoggerUtils.print("request --> updateLuckWheel");
        StatisticsManager.getInstance().updateLuckWheel();
    }

    /**
     * Watching ad videos.
     */
    public void watchAdVideo() {
        LoggerUtils.print("request --> watchAdVideo");
        StatisticsManager.getInstance().watchAdVideo();
    }

    /**
     * Comprehensively check the integrity status of the device by Xposed(LSPosed),virtual and simulator.
     *
     * @param packageName The package name of the checked app.
     * @return When no exception is found, return 0.
     * If an abnormal situation is detected, return the corresponding abnormal code:
     * 1=hook framework(LSPosed), 2=simulator, 3=virtual.
     */
    public int getCheatDetectorStatus(String packageName) {
        // Checks run in priority order and only the first match is reported, e.g. a hooked x86
        // device returns 1, not 2.
        int status = 0;
        // Only a stat of exactly 2 counts as a hook framework; other values fall through to the
        // next check.
        if (XposedDetector.getXposedStat() == 2) {
            status = 1;
        } else if (VirtualCheckUtils.isInfoX86()) {
            status = 2;
        } else if (VirtualCheckUtils.isVirtualApp(packageName)) {
            status = 3;
        }
        return status;
    }

    /**
     * Gets the token status of the s2s.
     *
     * @return whether the statistics manager reports a token.
     */
    public boolean getHasToken() {
        return StatisticsManager.getInstance().getIsHasToken();
    }

    /**
     * Get the default token.
     *
     * @return The token followed by "key :" and the statistics key.
     */
    public String getToken() {
        // Plain concatenation, e.g. token "abc" and key "k1" give "abckey :k1"; a null token
        // becomes "null".
        return StatisticsManager.getInstance().getToken() + "key :" + StatisticsManager.getInstance().getKey();
    }
}
