/*
 * Connects the home screen to HomeModel. It builds referral requests from stored session data,
 * starts the URL check, and passes each model callback on to the attached HomeView. The
 * constructor registers the presenter as the model's receiver, so every reply to referralCode and
 * checkVpnAndProxy comes back through the four result methods at the end. It also offers two
 * standalone helpers: one finds the device's first non-loopback IP address, and one shows a
 * store-update dialog driven by ConfigPreferences.
 */
package com.synezo.core.home.presenter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.home.entity.AccountReferral;
import com.synezo.core.home.entity.ReferralInputData;
import com.synezo.core.home.entity.ReferralParameter;
import com.synezo.core.home.entity.ReferralPost;
import com.synezo.core.home.entity.ReferralUserExecute;
import com.synezo.core.home.model.HomeModel;
import com.synezo.core.home.model.OnHomeResult;
import com.synezo.core.home.view.HomeView;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class HomePresenter extends BasePresenter<HomeView> implements OnHomeResult {
    private HomeModel model;

    public HomePresenter(HomeModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * The country from preferences goes into both the input data and the requesting-user part, so
     * the two always match. The request names the function Account.InputReferralCode under request
     * type api and carries the stored session id.
     */
    public void referralCode(String referId, EMSharedPreferences sharedPreferences) {
        String countryCode = sharedPreferences.getCountry();
        String userId = sharedPreferences.getUserId();

        ReferralInputData referralInputData = new ReferralInputData(referId, countryCode);
        ReferralUserExecute referralUserExecute = new ReferralUserExecute(userId, countryCode);
        ReferralParameter parameter = new ReferralParameter(referralInputData, referralUserExecute);
        ReferralPost post = new ReferralPost("api", "Account.InputReferralCode", sharedPreferences.getSessionId(), parameter);
        model.referralCode(post);
    }

    /**
     * Only forwards the call; a positive answer comes back through useProxyResult.
     */
    public void checkVpnAndProxy(String urlString) {
        model.checkVpnAndProxy(urlString);
    }

    /**
     * Walks every interface and each of its addresses in the order the platform lists them, and
     * returns the first address that is not loopback, which may be IPv4 or IPv6. Returns null when
     * only loopback addresses exist, when there are none, or when the enumeration throws.
     */
    public String getLocalIpAddress(Context context) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            L.e("err ip", ex.toString());
        }
        return null;
    }

    /**
     * Does nothing unless updates are enabled in the config. The installed versionCode is compared
     * with the configured version: with 12 installed and 15 configured the dialog appears, and
     * with 15 or more it does not. The dialog cannot be cancelled, so it closes only through its
     * single button.
     */
    public void checkAppUpdate(final Context context, final ConfigPreferences config) {
        if (config.getEnableUpdateApp()) {
            try {
                // When the configured package is this app, the store link points at this app;
                // otherwise the same dialog sends the user to the configured package's listing
                // instead.
                if (context.getPackageName().equals(config.getUpdateAppPackage())) {
                    int currentVersionCode = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (currentVersionCode < config.getUpdateAppVersion()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle(config.getUpdateAppTitle());
                        alert.setMessage(config.getUpdateAppMessage());
                        alert.setCancelable(false);
                        alert.setPositiveButton(config.getUpdateAppOptionOk(),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The analytics event is sent before the store is opened,
                                        // so it counts button taps whether or not the store then
                                        // opens.
                                        MixUtils.sendAnalytic(context, "onClickUpdateApp", "action", "onClickUpdateApp");
                                        try {
                                            // The market scheme opens the store app; if no
                                            // activity can handle it, the web listing for the same
                                            // package is opened instead.
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + context.getPackageName())));
                                        } catch (ActivityNotFoundException anfe) {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        alert.create().show();
                    }
                } else {
                    int currentVersionCode = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (currentVersionCode < config.getUpdateAppVersion()) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle(config.getUpdateAppTitle());
                        alert.setMessage(config.getUpdateAppMessage());
                        alert.setCancelable(false);
                        alert.setPositiveButton(config.getUpdateAppOptionOk(),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        MixUtils.sendAnalytic(context, "onClickUpdateApp", "action", "onClickUpdateApp");
                                        try {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + config.getUpdateAppPackage())));
                                        } catch (ActivityNotFoundException anfe) {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=" + config.getUpdateAppPackage())));
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        alert.create().show();
                    }
                }
            } catch (Exception ex) {
                // A failure before the dialog is built, such as the package lookup, is only
                // logged, and no dialog appears.
                L.e("error update", ex.toString());
            }
        }
    }

    /**
     * The four callbacks below run on the main thread, as HomeModel delivers them there, and each
     * passes its outcome unchanged to the attached view; resultError carries the inherited
     * errorConnect text.
     */
    @Override
    public void resultError(String error) {
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String error) {
        view().errorByUser(error);
    }

    @Override
    public void referralCodeResult(AccountReferral data) {
        view().referralCodeSuccess(data);
    }

    @Override
    public void useProxyResult() {
        view().useProxyResult();
    }
}
