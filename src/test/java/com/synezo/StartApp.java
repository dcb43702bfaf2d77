/*
 * Order matters in the single test. The server must run and server.url must be set before the
 * activity exists, since the app's clients read that property, and the phone identity must be in
 * place before the launcher starts. The screen is then laid out at a fixed size and drawn.
 */
package com.synezo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synezo.core.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import appserver.AppServer;

/**
 * The start: runs the replacement server on this machine and the launcher, LoginActivity, under
 * Robolectric, prints the texts the first screen shows and writes target/login.png.
 * Run with `mvn -q test -Dtest=StartApp` (README); the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from start.port and defaults to 8089, the same port as the default server
        // address.
        AppServer server = AppServer.start(Integer.parseInt(System.getProperty("start.port", "8089")));
        System.setProperty("server.url", server.url());
        TestSupport.deviceBuild();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs what the launcher posted on the main looper during setup, before its texts are
        // read.
        TestSupport.idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Server: " + server.url());
        printTexts(root);
        // Exact 480 by 800 pixel bounds give the view tree the same size as the bitmap it is drawn
        // into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this produce real pixels for the PNG.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/login.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with all its children. Empty texts print nothing,
        // and buttons print too, since they are TextViews.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
