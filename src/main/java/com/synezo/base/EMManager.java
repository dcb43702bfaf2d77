/*
 * Helpers that every screen reaches through one shared instance. They start another activity, swap
 * fragments in a container with or without a back-stack entry, and show toasts, including toasts
 * for server error replies.
 */
package com.synezo.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Screen navigation and user messages shared by every screen.
 */
public class EMManager {
    private static EMManager instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static EMManager getInstance() {
        if (instance == null) {
            instance = new EMManager();
        }
        return instance;
    }

    /**
     * With finish true the caller closes, so back from the new screen does not return to it.
     */
    public void nextActivity(BaseActivity activity, Class<?> clazz, boolean finish) {
        activity.startActivity(new Intent(activity, clazz));
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Shows the fragment in place of the current one, with no way back to it.
     */
    public void nextFragmentNoBack(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        // replace removes every fragment in the container, and commit schedules the change rather
        // than running it before this returns.
        manager.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * Shows the fragment in place of the current one; back returns to it.
     */
    public void nextFragmentTag(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        // The tag also names the back-stack entry.
        manager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showToastSuccess(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The error is either the server's whole reply, whose message is shown, or a message itself.
     */
    public void errorByUser(Context context, String error) {
        // Example: {'status':'1','message':'Session expired'} shows Session expired. JSON without
        // a message field, or plain text that fails to parse, shows error as given.
        String message = error;
        try {
            message = new JSONObject(error).optString("message", error);
        } catch (Exception e) {
            // not JSON: the error is the message
        }
        showToastError(context, message);
    }
}
