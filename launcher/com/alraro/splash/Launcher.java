/*
 * Runs the app once inside Robolectric against a local stub API server, then prints the visible
 * text of the splash screen and of any dialog it opened. start owns the server: it starts it, puts
 * its base URL in the api.server system property before the activity is built, and stops it at the
 * end.
 */
package com.alraro.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.stubs.server.ApiServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android would, with Robolectric as its host: the stub API server, then MainApplication and the
 * launcher SplashActivity, pointed at the server by the api.server setting. Prints what the screen shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // The port comes from the api.port system property and is 18080 when unset; answers are
        // served from the stubs/data directory.
        ApiServer server = new ApiServer(Integer.getInteger("api.port", 18080), new File("stubs/data")).start();
        // Set before the activity is built, so start-up code that reads api.server sees this
        // server.
        System.setProperty("api.server", server.baseUrl());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Runs main-looper tasks due within the next 500 ms, so work posted with a short delay
            // has run before anything is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("== Screen: " + splash.getClass().getSimpleName());
            print(splash.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== Dialog: " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            // Placed in finally so the port is released even when building the activity throws.
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first. An invisible view hides its whole subtree. A TextView with text
     * is printed and not descended into, and other views print nothing themselves.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
