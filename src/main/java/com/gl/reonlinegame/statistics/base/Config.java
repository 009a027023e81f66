package com.gl.reonlinegame.statistics.base;

/**
 * Settings of the statistics.
 */
public class Config {
    /**
     * Name of the intent extra that carries the statistics token to LaunchActivity.
     */
    public static final String GLIntentKey = "GLToken";

    /**
     * Address the statistics events are posted to; set it before the first event.
     */
    public static String serverUrl = "http://localhost:8089/event";
}
