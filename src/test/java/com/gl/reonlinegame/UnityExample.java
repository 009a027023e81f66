/*
 * Runs the whole host flow once, as a demo, on Robolectric's device. LaunchActivity receives the
 * token and starts Unity's stub activity. The game then makes the calls a script would make:
 * statistics events posted to a local server, the VPN check, a network event, the cheat status,
 * vibration and the device JSON. Results are printed to standard output instead of asserted, so
 * the run fails only if something throws.
 */
package com.gl.reonlinegame;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;

import com.gl.authdevice.AuthDeviceTools;
import com.gl.reonlinegame.statistics.base.Config;
import com.gl.reonlinegame.vibrator.VibratorUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import statsserver.StatisticsServer;

/**
 * The start: does Unity's part on Robolectric's device and calls what the game's scripts call.
 * Run it with the README's command; -Dtoken, -Dkey, -Dlevel and -Dstats.port set the input.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws Exception {
        // The default port 8089 matches Config's built-in server address; -Dstats.port overrides
        // it.
        StatisticsServer server = new StatisticsServer(Integer.getInteger("stats.port", 8089));
        Config.serverUrl = server.url();
        // Sends Log output to the console, so LoggerUtils messages appear with the demo's own
        // lines.
        ShadowLog.stream = System.out;

        // The platform opens the game with the token; LaunchActivity starts Unity's activity.
        Intent launch = new Intent().putExtra(Config.GLIntentKey, System.getProperty("token", "demo-token"));
        LaunchActivity launchActivity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        Intent unity = shadowOf(launchActivity).getNextStartedActivity();
        System.out.println("LaunchActivity started " + unity.getComponent().getClassName() + ", finishing: "
                + launchActivity.isFinishing());
        // Built from the intent LaunchActivity started, so the stub activity becomes
        // UnityPlayer.currentActivity before the game is used.
        Robolectric.buildActivity(UnityPlayerActivity.class, unity).setup();

        // What the game's scripts call.
        ReOnLineGame game = new ReOnLineGame();
        game.init(true);
        game.initStatistics(System.getProperty("key", "demo-key"));
        System.out.println("getHasToken: " + game.getHasToken());
        System.out.println("getToken: " + game.getToken());
        // Integer.getInteger falls back to 3 when -Dlevel is missing or not a number.
        game.updateLevel(Integer.getInteger("level", 3));
        game.updateLuckWheel();
        game.watchAdVideo();
        // Waits for the three events, each for up to 10 seconds. A timeout gives null and is
        // ignored, so the demo continues without them.
        for (int i = 0; i < 3; i++) {
            server.received.poll(10, SECONDS);
        }
        System.out.println("isOpenVpn: " + game.isOpenVpn());

        game.registerNetworkCallback((available, legitimate) ->
                System.out.println("network event: available " + available + ", legitimate " + legitimate));
        ConnectivityManager manager = (ConnectivityManager) UnityPlayer.currentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only onAvailable is fired, so one "available true" line is printed per registered
        // callback.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }

        String packageName = UnityPlayer.currentActivity.getPackageName();
        System.out.println("getCheatDetectorStatus(" + packageName + "): " + game.getCheatDetectorStatus(packageName));

        VibratorUtils.startVibrate(300, 128);
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("vibrating: " + shadowOf(vibrator).isVibrating() + " for "
                + shadowOf(vibrator).getMilliseconds() + " ms");

        System.out.println("setupAdParams: " + AuthDeviceTools.setupAdParams(UnityPlayer.currentActivity));
        // Stopped last, after every event has had its chance to arrive.
        server.stop();
    }
}
