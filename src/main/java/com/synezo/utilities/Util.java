/*
 * Static device checks and small UI helpers: spotting a VPN or an emulator, closing a screen with
 * a VPN warning, and building a view intent for a Facebook page. Each method stands alone and
 * keeps no state.
 */
package com.synezo.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.apppromoney5.R;

import java.net.NetworkInterface;
import java.util.Collections;

public class Util {

    /**
     * A VPN shows as an interface that is up and named tun, ppp or pptp.
     */
    public static boolean checkVPN() {
        try {
            // Collections.list turns the interface enumeration into a list; getNetworkInterfaces
            // may throw, and the catch below absorbs it.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // An interface counts only while it is up: "tun0" that is up returns true at once,
                // while "ppp0" that is down is skipped and the loop goes on.
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure is logged and then falls through to false, so an error reads as no VPN.
            L.e("vpn", e.toString());
        }
        return false;
    }

    /**
     * The app does not run behind a VPN: the dialog only closes the screen.
     */
    public static void showDialogVPN(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.error));
        builder.setMessage(activity.getString(R.string.error_vpn));
        // Not cancelable, so back or a tap outside cannot close the dialog without also finishing
        // the screen.
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.title_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.create().show();
    }

    public static boolean isEmulator() {
        // One matching marker is enough, except brand and device, which must both start with
        // "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Opens the page in the Facebook app where it is installed, else in the browser.
     */
    public static Intent newFacebookIntent(PackageManager packageManager, String pageId) {
        Uri uri = Uri.parse("https://www.facebook.com/" + pageId);
        try {
            // getApplicationInfo throws NameNotFoundException when the app is absent; an installed
            // but disabled app keeps the web address.
            if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + uri);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no Facebook app: the browser opens the page
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
