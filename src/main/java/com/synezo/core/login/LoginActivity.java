/*
 * Signs a user in with Facebook or Google, or replays an earlier sign-in from saved profile data,
 * then opens the guide screen. initLayout checks for a network connection and an emulator before
 * initLogin runs. initLogin checks for a VPN, sets up the SDKs and the presenter, and then either
 * replays the saved session or shows the Facebook button. Every path fills the str* profile fields
 * and isFacebook, then calls presenter.getMoreInfoDevice. Its onGetMoreInfoSuccess callback saves
 * location data and calls createAccount, and createAccountSuccess stores the returned account and
 * moves on. These fields are the only link between the asynchronous callbacks, so they must be set
 * before getMoreInfoDevice is called.
 */
package com.synezo.core.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.core.guide.GuideAppActivity;
import com.synezo.core.login.entity.AppConfig;
import com.synezo.core.login.entity.FacebookAccountData;
import com.synezo.core.login.entity.ResCreateAccount;
import com.synezo.core.login.entity.ResInfoDevice;
import com.synezo.core.login.model.LoginModel;
import com.synezo.core.login.presenter.LoginPresenter;
import com.synezo.core.login.view.LoginView;
import com.synezo.notification.NotificationService;
import com.synezo.notification.RegisterNotify;
import com.synezo.notification.RegistrationIntentService;
import com.synezo.utilities.Constant;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.synezo.utilities.Util;
import com.apppromoney5.R;
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginView, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.txt_login_facebook)
    TextView txtLoginFacebook;
    @BindView(R.id.txt_login_google)
    TextView txtLoginGoogle;

    /**
     * Created in initLogin only after the VPN check passes; until then it is null, so every
     * presenter call here depends on initLogin having reached that point.
     */
    private LoginPresenter presenter;
    private LoginModel model;
    /**
     * Tells createAccount which provider the profile came from; set by clickLogin or by the
     * saved-session branch of initLogin.
     */
    private boolean isFacebook;
    /**
     * The str* fields start as empty strings, and each sign-in path overwrites the ones it has
     * before getMoreInfoDevice is called; any field a provider leaves out keeps its earlier value.
     */
    private String strEmail = "";
    private String strName = "";
    private String strGender = "";
    private String strId = "";
    private String strUrl = "";
    /**
     * Filled by onGetMoreInfoSuccess and passed straight on to createAccount.
     */
    private String countryCode;
    private String city;

    /**
     * Created in initLogin; onActivityResult forwards every result except RC_SIGN_IN to it so the
     * Facebook callback fires.
     */
    CallbackManager callbackManager;
    PackageInfo packageInfo;
    /**
     * Built only by initLoginGoogle; loginGoogle reads it and needs it to be non-null.
     */
    private GoogleApiClient mGoogleApiClient;
    private Fabric fabric;
    /**
     * Request code 100 marks the Google sign-in intent, so onActivityResult can tell its result
     * apart from Facebook's.
     */
    private int RC_SIGN_IN = 100;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_login;
    }

    @Override
    public void initLayout() {
        // Needs a connected active network; with none, only the retry dialog is shown and no SDK
        // or presenter is set up.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // On an emulator the screen records an analytics event, shows a toast and finishes
            // without reaching initLogin.
            if (Util.isEmulator()) {
                MixUtils.sendAnalytic(context, "runEmulator", "action", "runEmulator");
                EMManager.getInstance().showToast(context, getString(R.string.error_run_emulator));
                finish();
            } else initLogin();
        } else {
            openDialogNoInternet();
        }
    }

    private void initLogin() {
        // When a VPN is detected, only the VPN dialog is shown, so presenter and callbackManager
        // stay null.
        if (Util.checkVPN()) {
            Util.showDialogVPN(this);
        } else {
            initFabric();
            // The Facebook SDK is initialized before CallbackManager and LoginManager are used
            // below.
            FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            startService(new Intent(this, NotificationService.class));
            startService(new Intent(this, RegistrationIntentService.class));
            L.e("TAG", "token: " + FirebaseInstanceId.getInstance().getToken());
            getKey();
            model = new LoginModel();
            presenter = new LoginPresenter(model);
            // Attaching this view lets the presenter deliver the LoginView callbacks
            // (onGetMoreInfoSuccess, createAccountSuccess, errorLoading, errorByUser) back here.
            presenter.attachView(this);
            MixUtils.sendAnalytic(context, "Open ActivityLogin", "action", "Open ActivityLogin");
            // A saved user id means an earlier sign-in, so both buttons are hidden and the saved
            // profile goes straight into account creation without asking the provider again.
            if (!TextUtils.isEmpty(shared.getUserId())) {
                dialogLoading.show();
                txtLoginFacebook.setVisibility(View.GONE);
                txtLoginGoogle.setVisibility(View.GONE);
                strEmail = shared.getEmail();
                strGender = shared.getSex();
                strName = shared.getUserName();
                strUrl = shared.getAvatarUrl();
                // A missing saved Facebook id is taken to mean a Google account. isFacebook then
                // stays false, and that value is passed to createAccount.
                if (shared.getFacebookId() == null) {
                    strId = shared.getGoogleId();
                    presenter.getMoreInfoDevice();
                } else {
                    isFacebook = true;
                    strId = shared.getFacebookId();
                    presenter.getMoreInfoDevice();
                }
            } else {
                // With no saved user, only the Facebook button is shown; a successful Facebook
                // login continues in getInfoUserFacebook.
                txtLoginFacebook.setVisibility(View.VISIBLE);
                txtLoginGoogle.setVisibility(View.GONE);
                LoginManager.getInstance().registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                getInfoUserFacebook(loginResult);
                                MixUtils.sendAnalytic(LoginActivity.this, "loginFacebook", "action", "loginFacebook");
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling only logs, because the loading dialog has not been
                                // shown yet at this point.
                                L.e("cancel", "cancel");
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                L.e("error facebook", exception.getMessage());
                                EMManager.getInstance().showToast(context, exception.getMessage());
                                MixUtils.sendAnalytic(LoginActivity.this, "ErrorLoginFacebook", "ErrorLoginFacebook", exception.getMessage());
                            }
                        });
            }
        }
    }

    private void initFabric() {
        // Crash reporting is set up through Fabric with the Crashlytics kit and debug output
        // turned on.
        fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(true)
                .build();
        Fabric.with(fabric);
    }

    private void initLoginGoogle() {
        // Email is requested so that handleSignInResult can read it from the account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    private void getInfoUserFacebook(LoginResult loginResult) {
        // The loading dialog stays up until errorLoading, errorByUser or createUserSuccess
        // dismisses it.
        dialogLoading.show();
        shared.saveDeviceModel(Build.MODEL);
        // The device id returned here is discarded; onGetMoreInfoSuccess asks the presenter for it
        // again.
        presenter.getDeviceId(context, shared);
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject json_object, GraphResponse response) {
                        try {
                            // Each key is copied only when present, so a missing "email", for
                            // example, leaves strEmail at "" or at its earlier value.
                            if (json_object.has("id")) {
                                strId = json_object.getString("id");
                            }
                            if (json_object.has("email")) {
                                strEmail = json_object.getString("email");
                            }
                            if (json_object.has("gender")) {
                                strGender = json_object.getString("gender");
                            }
                            if (json_object.has("name")) {
                                strName = json_object.getString("name");
                            }
                            // The avatar URL is built from the id, so it uses whatever strId holds
                            // even when the response had no "id".
                            strUrl = "https://graph.facebook.com/" + strId + "/picture?type=large";
                            shared.saveFacebookId(strId);
                            presenter.getMoreInfoDevice();
                        } catch (Exception e) {
                            Log.e("e", e.toString());
                            errorLoading(e.toString());
                        }
                    }
                });
        Bundle permission_param = new Bundle();
        // Lists the profile fields the Graph "me" request asks for.
        permission_param.putString("fields", "id,name,email,gender, birthday,friends");
        data_request.setParameters(permission_param);
        data_request.executeAsync();
    }

    @OnClick({R.id.txt_login_facebook, R.id.txt_login_google})
    public void clickLogin(View view) {
        switch (view.getId()) {
            case R.id.txt_login_facebook:
                // isFacebook is set before each flow starts, because createAccount reads it later.
                isFacebook = true;
                // Clears any current Facebook session before a new read-permission login; its
                // result comes back through onActivityResult and callbackManager.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, user_friends"));
                break;
            case R.id.txt_login_google:
                isFacebook = false;
                loginGoogle();
                break;
        }
    }

    private void loginGoogle() {
        // Without a connected client the user only sees a toast and no sign-in starts.
        if (mGoogleApiClient.isConnected()) {
            // The sign-out result is ignored, and the sign-in intent is launched without waiting
            // for it.
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {

                }
            });
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
        } else {
            EMManager.getInstance().showToast(context, getString(R.string.error_support_login_google));
        }
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate. Any exception is swallowed, so a
     * failure here has no effect on login.
     */
    public void getKey() {
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                L.e("hash key", new String(Base64.encode(messageDigest.digest(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent
        if (requestCode == RC_SIGN_IN) {
            // Every other request code goes to callbackManager, which delivers Facebook login
            // results to the registered FacebookCallback.
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        } else callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // This branch runs only on success, so the logged value is always "true".
            MixUtils.sendAnalytic(this, "LoginGoogle", "resultLoginGoogle", result.isSuccess() + "");
            dialogLoading.show();
            strName = acct.getDisplayName();
            strEmail = acct.getEmail();
            // A missing photo becomes "" rather than null; gender is set to "" because this path
            // reads no gender from Google.
            strUrl = acct.getPhotoUrl() == null ? "" : acct.getPhotoUrl().toString();
            strGender = "";
            strId = acct.getId();
            // Only the Google id is saved, so on the next start initLogin finds no Facebook id and
            // takes the Google branch.
            shared.saveGoogleId(strId);
            presenter.getMoreInfoDevice();
        } else Toast.makeText(getBaseContext(), getString(R.string.error_support_login_google), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMoreInfoSuccess(ResInfoDevice resInfoDevice) {
        // Country and city go both into shared preferences and into fields for createAccount;
        // getQuery is saved as the user IP.
        countryCode = resInfoDevice.getCountryCode();
        shared.saveCountry(countryCode);
        shared.saveUserIP(resInfoDevice.getQuery());
        city = resInfoDevice.getCity();
        shared.saveCity(city);
        // createAccount serves both providers; isFacebook tells which one. The device id
        // is read again from the presenter here.
        presenter.createAccount(context, isFacebook, strId, strName, strEmail, strUrl, strGender, presenter.getDeviceId(context, shared), countryCode, city);
    }

    @Override
    public void createAccountSuccess(ResCreateAccount accountInfo) {
        // Saving the account first means RegisterNotify reads the new session and user data from
        // shared preferences.
        createUserSuccess(accountInfo);
        new RegisterNotify().registerNotify(LoginActivity.this, shared);
    }

    @Override
    public void errorByUser(String errorCode) {
        dialogLoading.dismiss();
        EMManager.getInstance().errorByUser(context, errorCode);
    }

    private void createUserSuccess(ResCreateAccount accountInfo) {
        // Server values replace the provider's profile in shared preferences, and the
        // saved-session branch of initLogin reads them on later starts.
        shared.saveSessionId(accountInfo.getSession_id());
        FacebookAccountData data = accountInfo.getData();
        shared.saveUserName(data.getUsername());
        shared.saveAvatarUrl(data.getAvatar_url());
        shared.saveEmail(data.getEmail());
        shared.saveSex(data.getSex());
        shared.saveUserId(data.getUser_id());
        shared.saveReferralCode(data.getReferral_code());
        shared.saveEMDeviceId(data.getDevice_id());
        shared.saveBalance(data.getAccount().getBalance());
        // Any nonzero notification setting turns notifications on; for example, 0 gives false,
        // while 1 or 2 gives true.
        Constant.isNotify = data.getNotification_setting() != 0;
        // A failure while saving the app config is only logged, so navigation still happens.
        try {
            AppConfig appConfig = data.getApp_config();
            presenter.saveAppConfig(context, appConfig, shared);
        } catch (Exception e) {
            L.e(e.toString());
        }
        dialogLoading.dismiss();
        EMManager.getInstance().nextActivity(this, GuideAppActivity.class, true);
    }

    public void openDialogNoInternet() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_dialog_internet));
            builder.setMessage(getString(R.string.content_dialog_internet));
            // The dialog can't be dismissed by back or outside taps, so the user must pick Try or
            // Exit.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.act_try), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Try finishes this screen and starts a new LoginActivity, so the connectivity
                    // check in initLayout runs again.
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            });
            builder.setNegativeButton(getString(R.string.title_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            L.e(e.toString());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Reached through enableAutoManage when the Google client can't connect.
        EMManager.getInstance().showToastError(context, connectionResult.getErrorMessage());
    }

    @Override
    public void errorLoading(String message) {
        // The loading dialog is dismissed first, whatever the message.
        dialogLoading.dismiss();
        // The exact message "pvn" shows the VPN dialog, and this happens even while the activity
        // is finishing.
        if (message.equals("pvn")) {
            Util.showDialogVPN(this);
        } else if (!isFinishing()) {
            // Messages starting with "server error" get a non-cancelable dialog; all other
            // messages are shown as an error toast.
            if (message.startsWith("server error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.error));
                builder.setMessage(getString(R.string.server_error_time_out));
                builder.setPositiveButton(getString(R.string.act_try), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Try reruns initLogin, which repeats the SDK and presenter setup and,
                        // when a user id is saved, the automatic account creation.
                        initLogin();
                    }
                });
                builder.create().show();
            } else EMManager.getInstance().showToastError(context, message);
        }
    }
}
