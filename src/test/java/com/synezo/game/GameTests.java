/*
 * Helpers shared by the game tests. menu starts the test server, signs a new user in and builds
 * the mini-game menu. open taps a menu row and builds the game activity that the tap started.
 * balance and waitForBalance read the credited coins back. The static userId is written by menu
 * and read by balance, so each test must call menu before it calls balance or waitForBalance.
 * config parses the game settings that sign-in stored, so it also belongs after menu.
 */
package com.synezo.game;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.game.entity.GameMiniConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the game tests share: a signed-in user's menu, a game opened from its row, the server's
 * balance.
 */
public class GameTests {
    /**
     * Static, so it keeps its value across tests that run in the same process. A test that skips
     * menu would read the previous test's user.
     */
    public static String userId;

    /**
     * Signs a new user in and opens the mini-game menu.
     */
    public static MiniGameActivity menu(String name) {
        // ButterKnife's static click gate stays shut if an earlier test ended right after a click
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The null receiver works because the field is static: one write reopens the gate for
            // every ButterKnife listener. A missing field fails the test at once instead of
            // letting later taps be dropped without notice.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestSupport.startServer();
        userId = TestSupport.signIn(RuntimeEnvironment.getApplication(), name);
        // setup() takes the menu through its lifecycle to a visible activity, so its rows already
        // have their listeners and visibility when it is returned.
        return Robolectric.buildActivity(MiniGameActivity.class).setup().get();
    }

    public static GameMiniConfig config() {
        // Reads the config from preferences, so it reflects whatever the sign-in reply or a test
        // last saved there.
        return new Gson().fromJson(new EMSharedPreferences(RuntimeEnvironment.getApplication()).getGameConfig(), GameMiniConfig.class);
    }

    /**
     * Taps the menu row and starts the game it opens, which must be of the given type.
     */
    public static <T extends Activity> T open(MiniGameActivity menu, int row, Class<T> type) {
        // lets ButterKnife take clicks again after an earlier one
        TestSupport.idle();
        menu.findViewById(row).performClick();
        // getNextStartedActivity removes the intent it returns, so every call of open must match
        // exactly one tap.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Checking the class name first makes a row that starts the wrong game fail here, not
        // later inside the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the very intent the menu sent hands its extras to the game.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static long balance() {
        // Asks the test server directly, so it sees a credit before the app has handled the reply.
        return TestSupport.server.getBalance(userId);
    }

    /** Waits until the server holds the balance and the app has stored its reply. */
    public static void waitForBalance(final long expected) {
        final EMSharedPreferences shared = new EMSharedPreferences(RuntimeEnvironment.getApplication());
        // Both sides must agree. The server can hold the new balance before the app has stored it,
        // and the stored value must be the plain decimal text, e.g. "150" for 150.
        TestSupport.waitFor(() -> balance() == expected && shared.getBalance().equals(String.valueOf(expected)));
    }
}
