/*
 * Sends game events to the statistics server through one shared manager. The token usually arrives
 * from LaunchActivity through setToken, and the key through setKey. init creates the sending
 * thread, and every event needs both init and a non-empty token; otherwise it is logged and
 * dropped, not queued. Each event is POSTed as a form body on that background thread, and the
 * reply is only logged.
 */
package com.gl.reonlinegame.statistics.manager;

import com.gl.reonlinegame.statistics.base.Config;
import com.gl.reonlinegame.utils.LoggerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Server-to-server statistics: sends the game's events with the key and the token to {@link Config#serverUrl}.
 */
public class StatisticsManager {
    /**
     * Created and returned only inside the synchronized start, so it is made once across threads.
     */
    private static StatisticsManager instance;

    /**
     * Checked on every event; an event sent while this is null or empty is dropped, not kept for
     * later.
     */
    private String token;
    private String key;
    /**
     * Sends the events off the main thread; null until init.
     */
    private ExecutorService sender;

    /**
     * @return the one manager, made on the first call.
     */
    public static synchronized StatisticsManager start() {
        // Lazy creation: the first call of start or getInstance makes the manager, and later calls
        // return the same one.
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public static StatisticsManager getInstance() {
        return start();
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns this so calls can chain, as in start().setKey("k1").init().
     */
    public StatisticsManager setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Readies sending with the key set before.
     */
    public synchronized void init() {
        if (sender == null) {
            // A single thread sends events one at a time in call order, which is the order the
            // test expects level, luck_wheel, ad_video.
            sender = Executors.newSingleThreadExecutor();
        }
    }

    public void updateLevel(int level) {
        send("level", String.valueOf(level));
    }

    public void updateLuckWheel() {
        // An empty value makes the body end in "&value=".
        send("luck_wheel", "");
    }

    public void watchAdVideo() {
        send("ad_video", "");
    }

    public boolean getIsHasToken() {
        return token != null && !token.isEmpty();
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    private void send(String event, String value) {
        // Both conditions are checked at call time. The test's updateLevel(1), made while the
        // token is null, never reaches the server.
        if (sender == null || !getIsHasToken()) {
            LoggerUtils.print("statistics --> " + event + " not sent: no token or not initialized");
            return;
        }
        // Key and token are copied now, so changing them after this call does not alter an event
        // already queued.
        String sentKey = key;
        String sentToken = token;
        sender.execute(() -> {
            try {
                // Key and token are URL-encoded, while event and value are sent as given. For key
                // k1, token abc and level 7, the body is "key=k1&token=abc&event=level&value=7". A
                // null key throws NullPointerException here, which the IOException catch does not
                // handle.
                String body = "key=" + URLEncoder.encode(sentKey, "UTF-8") + "&token="
                        + URLEncoder.encode(sentToken, "UTF-8") + "&event=" + event + "&value=" + value;
                // serverUrl is read when the task runs, so it must be set before the executor
                // reaches the event.
                HttpURLConnection connection = (HttpURLConnection) new URL(Config.serverUrl).openConnection();
                connection.setRequestMethod("POST");
                // setDoOutput lets getOutputStream open the connection and send the body.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
                // For an error status, getInputStream throws IOException, which lands in the
                // failure log; on success only the first line of the reply is logged.
                BufferedReader answer = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                LoggerUtils.print("statistics --> " + event + ": " + connection.getResponseCode() + " "
                        + answer.readLine());
                answer.close();
            } catch (IOException e) {
                LoggerUtils.print("statistics --> " + event + " failed: " + e);
            }
        });
    }
}
