package com.torvidor.tsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows the splash (a plain coloured screen standing in for splash art), then opens the game
 * through startGameActivity(); the subclass finishes the splash itself.
 */
public abstract class TSdkSplashActivity extends Activity {

    /**
     * The game opens 2000 ms after onCreate; the tests idle 3 s to pass it.
     */
    private static final long SPLASH_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable startGame = new Runnable() {
        @Override
        public void run() {
            startGameActivity();
        }
    };

    /**
     * Runs once on the main thread; it must start the game and finish the splash.
     */
    public abstract void startGameActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x8a));
        setContentView(splash);
        handler.postDelayed(startGame, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removed before super, so a splash destroyed within the delay never opens the game.
        handler.removeCallbacks(startGame);
        super.onDestroy();
    }
}
