/*
 * Logs the user in to Facebook with the user_friends permission, then fetches up to 100 invitable
 * friends and logs the raw result. initLayout sets up the Graph request parameters and registers
 * the login callback. A button tap logs out and starts a fresh login. onActivityResult passes the
 * login result to callbackManager, and onSuccess sends the Graph request with the stored
 * parameters.
 */
package com.synezo.core.getmore;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.apppromoney5.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class InviteFriendsFacebookActivity extends BaseActivity {
    private Bundle parameters;
    private CallbackManager callbackManager;
    @Override
    public int getLayoutActivity() {
        return R.layout.activity_invite_facebook_friends;
    }

    @Override
    public void initLayout() {
        parameters = new Bundle();
        // The Graph fields are id, name and a normal-size picture, and limit caps one page at 100
        // entries.
        parameters.putString("fields", "id, name, picture.type(normal)");
        parameters.putString("limit", "100");
        initLoginFacebook();
    }
    private void initLoginFacebook(){

        // The SDK is initialized before CallbackManager and LoginManager are used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        L.e("ccc","ccc success");
                        requestData(parameters);
                    }

                    @Override
                    public void onCancel() {
                        L.e("cancel", "cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        L.e("error facebook", exception.getMessage());
                        EMManager.getInstance().showToast(context, exception.getMessage());
                        MixUtils.sendAnalytic(InviteFriendsFacebookActivity.this, "ErrorLoginFacebook","ErrorLoginFacebook", exception.getMessage());
                    }
                });
    }

    @OnClick(R.id.btn_login_facebook)
    public void onLickLogin() {
        loginFacebook();
    }

    private void loginFacebook() {
        // Logging out first clears the previous session, so the login flow runs again and asks for
        // user_friends.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("user_friends"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the registered FacebookCallback would never receive the login
        // result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void requestData(final Bundle parameters){
        // Uses the current access token, which the login has just set; the response is only
        // logged, and the error message is null when the call succeeds.
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/invitable_friends", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if(response !=null){
                    // A successful response carries no error
                    String errorMessage = response.getError() != null ? response.getError().getErrorMessage() : null;
                    L.e("json invite Friends", response.getRawResponse()+" "+errorMessage);
                }
            }
        });
        request.executeAsync();
    }
}
