/*
 * Reads the token extra from the launching intent, gives it to StatisticsManager, starts the Unity
 * player activity, and finishes itself on resume so it does not stay in the back stack.
 */
package com.gl.reonlinegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gl.reonlinegame.statistics.base.Config;
import com.gl.reonlinegame.statistics.manager.StatisticsManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Launch screen that hands the intent token to the statistics and opens the Unity activity.
 */
public class LaunchActivity extends Activity {

    private void startMainActivity() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        // CLEAR_TOP removes activities above an existing UnityPlayerActivity in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(null);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String token = intent.getStringExtra(Config.GLIntentKey);
        // Only whether the token is present is logged, not its value.
        Log.e("SdkToken --> ", token != null ? "received" : "missing");
        StatisticsManager.start().setToken(token);

        startMainActivity();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see this intent, but the token is read only in onCreate.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        finish();
    }
}
