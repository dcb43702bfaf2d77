/*
 * Helpers for the get-more tests. signIn starts the replacement server, fakes the device build and
 * signs a user in. open builds the home activity and switches it to the get-more tab. rows and
 * click work on the list of that opened activity, and dialogMessage reads whichever dialog showed
 * last.
 */
package com.synezo.core.getmore;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apppromoney5.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.synezo.TestSupport;
import com.synezo.core.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Signs in against the replacement server and opens the home screen's get-more tab.
 */
public class GetMoreTab {

    /**
     * Returns TestSupport.signIn's result, which the tests pass to server.getBalance as the user
     * id. The server is started first because the sign-in talks to it.
     */
    public static String signIn(String name) {
        TestSupport.startServer();
        TestSupport.deviceBuild();
        return TestSupport.signIn(RuntimeEnvironment.getApplication(), name);
    }

    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        // Runs the queued work after the tab switch, so the tab's fragment and its list exist
        // before callers look them up.
        TestSupport.idle();
        return main;
    }

    /** The rows of the list, laid out, with their titles. */
    public static List<View> rows(Activity main, List<String> titles) {
        RecyclerView rc = main.findViewById(R.id.rc_get_more);
        // Robolectric does no real layout, so the list is measured and laid out at a fixed 1080 by
        // 4000 pixels. Only attached children are collected, so every row must fit in that height.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rc.getChildCount(); i++) {
            rows.add(rc.getChildAt(i));
            // Titles are appended in the same order as rows, so an index into one matches the
            // other; the caller's list is never cleared.
            titles.add(((TextView) rc.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return rows;
    }

    public static void click(Activity main, int title) {
        List<String> titles = new ArrayList<>();
        List<View> rows = rows(main, titles);
        // With duplicate titles the first row wins. A missing title gives an index of -1, so get
        // throws.
        rows.get(titles.indexOf(main.getString(title))).performClick();
        TestSupport.idle();
    }

    /** The message of the dialog shown last, or "" when none shows. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when there is no dialog, when it is hidden, or when it has no message view.
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return t == null ? "" : t.getText().toString();
    }
}
