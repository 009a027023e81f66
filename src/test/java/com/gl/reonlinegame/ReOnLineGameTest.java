/*
 * Exercises the ReOnLineGame entry points on Robolectric's simulated Android. Each test starts
 * Unity's stub activity so UnityPlayer.currentActivity exists, then initialises the game in debug
 * mode. Tests then drive shared static state: the StatisticsManager singleton, Config.serverUrl
 * and the shadowed system services. They check the results through shadows, the log and a local
 * statistics server. Token values are set explicitly because the singleton's state outlives any
 * one test.
 */
package com.gl.reonlinegame;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LocalServerSocket;
import android.net.NetworkCapabilities;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import com.gl.authdevice.AuthDeviceTools;
import com.gl.reonlinegame.statistics.base.Config;
import com.gl.reonlinegame.statistics.manager.StatisticsManager;
import com.gl.reonlinegame.utils.LoggerUtils;
import com.gl.reonlinegame.vibrator.VibratorUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import de.robv.android.xposed.XposedBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import statsserver.StatisticsServer;

/**
 * Robolectric supplies the Android framework and its shadow classes in a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ReOnLineGameTest {
    private final ReOnLineGame game = new ReOnLineGame();
    private String packageName;
    private ConnectivityManager connectivityManager;

    @Before
    public void setUp() {
        // Running the activity through its lifecycle sets UnityPlayer.currentActivity, which must
        // exist before game.init.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game.init(true);
        packageName = UnityPlayer.currentActivity.getPackageName();
        // Kept so tests can reach its shadow, to set network capabilities and to fetch the
        // registered callbacks.
        connectivityManager = (ConnectivityManager) UnityPlayer.currentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void initHoldsTheApplicationAndSwitchesLogging() {
        assertSame(UnityPlayer.currentActivity.getApplication(), GLConfigure.getApplication());
        LoggerUtils.print("on");
        game.init(false);
        // init(false) turns debug off before this print, so only "on" is captured in the log.
        LoggerUtils.print("off");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LoggerUtils.TAG);
        assertEquals(1, logs.size());
        assertEquals("on", logs.get(0).msg);
    }

    @Test
    public void launchHandsTheTokenOnAndOpensUnity() {
        Intent launch = new Intent().putExtra(Config.GLIntentKey, "t1");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP and NEW_TASK, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertTrue(activity.isFinishing());
        // LaunchActivity passes the extra on to the shared StatisticsManager.
        assertEquals("t1", StatisticsManager.getInstance().getToken());
    }

    @Test
    public void tokenAndKeyAfterInitStatistics() {
        StatisticsManager.start().setToken("abc");
        game.initStatistics("k1");
        assertTrue(game.getHasToken());
        // The token, then "key :", then the key: "abc" + "key :" + "k1".
        assertEquals("abckey :k1", game.getToken());
        StatisticsManager.start().setToken("");
        // An empty token counts as having none.
        assertFalse(game.getHasToken());
    }

    @Test
    public void gameplayEventsReachTheServerAndOnlyWithAToken() throws Exception {
        // Port 0 takes a free port, and url() then points at it.
        StatisticsServer server = new StatisticsServer(0);
        Config.serverUrl = server.url();
        try {
            // With no token, updateLevel(1) is dropped, so the first event the server receives is
            // level 7.
            StatisticsManager.start().setToken(null);
            game.initStatistics("k1");
            game.updateLevel(1);
            StatisticsManager.start().setToken("abc");
            game.updateLevel(7);
            game.updateLuckWheel();
            game.watchAdVideo();
            // The server replaces "&" with spaces and URL-decodes, giving this form; poll returns
            // null after 10 seconds, which fails the check.
            assertEquals("key=k1 token=abc event=level value=7", server.received.poll(10, SECONDS));
            assertEquals("key=k1 token=abc event=luck_wheel value=", server.received.poll(10, SECONDS));
            assertEquals("key=k1 token=abc event=ad_video value=", server.received.poll(10, SECONDS));
        } finally {
            // In finally, so the port is released even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void vpnNetworkIsReported() {
        assertFalse(game.isOpenVpn());
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Attaches capabilities with a VPN transport to the active network, so the next check sees
        // a VPN.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), vpn);
        assertTrue(game.isOpenVpn());
    }

    @Test
    public void networkEventsReachTheCallback() {
        List<String> events = new ArrayList<>();
        game.registerNetworkCallback((available, legitimate) -> events.add(available + " " + legitimate));
        // Fires each callback the shadow holds. Exactly one must be registered, or the list would
        // repeat events.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager).getNetworkCallbacks()) {
            callback.onAvailable(connectivityManager.getActiveNetwork());
            callback.onLost(connectivityManager.getActiveNetwork());
        }
        // Legitimate is true both times because this test adds no VPN.
        assertEquals(Arrays.asList("true true", "false true"), events);
    }

    @Test
    public void cheatDetectorReportsVirtualSpaceHookFrameworkAndX86() {
        // Robolectric's files dir is not a standard one: a virtual space.
        assertEquals(3, game.getCheatDetectorStatus(packageName));
        // Run inside the helper's frame, a hook framework is on the stack, and the status becomes
        // 1.
        assertEquals(1, XposedBridge.handleHookedMethod(() -> game.getCheatDetectorStatus(packageName)));
        // Makes the primary ABI x86_64, and the expected status becomes 2.
        ShadowBuild.setSupportedAbis(new String[] {"x86_64"});
        assertEquals(2, game.getCheatDetectorStatus(packageName));
    }

    /**
     * Written in full because the imported Config is the statistics one. StandardApp and the
     * socket shadow supply a real device's behaviour.
     */
    @Test
    @org.robolectric.annotation.Config(application = StandardApp.class, shadows = BindingLocalServerSocket.class)
    public void cheatDetectorPassesACleanDevice() {
        assertEquals(0, game.getCheatDetectorStatus(packageName));
    }

    @Test
    public void vibrates() {
        // Only the 300 ms duration is checked below; 128 is not asserted.
        VibratorUtils.startVibrate(300, 128);
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void deviceJsonHoldsTheDerivedFields() throws Exception {
        JSONObject json = new JSONObject(AuthDeviceTools.setupAdParams(UnityPlayer.currentActivity));
        DisplayMetrics metrics = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, json.getString("screenSize"));
        assertEquals(json.getString("country"), json.getString("networkCountryIso"));
        // Empty on Robolectric, not null and not absent.
        assertEquals("", json.getString("imei"));
        assertEquals(0, json.getInt("isEmulator"));
        assertEquals(packageName, json.getString("source"));
    }

    /** The host's part on a real device: the standard files dir. */
    public static class StandardApp extends Application {
        @Override
        public File getFilesDir() {
            // The standard files path, for example "/data/data/com.example.game/files".
            return new File("/data/data/" + getPackageName() + "/files");
        }
    }

    /** The host's part on a real device: a free socket name binds. */
    @Implements(LocalServerSocket.class)
    public static class BindingLocalServerSocket {
        /**
         * The empty body replaces the real constructor, so creating a LocalServerSocket with any
         * name succeeds without opening a socket.
         */
        @Implementation
        protected void __constructor__(String name) {
        }
    }
}
