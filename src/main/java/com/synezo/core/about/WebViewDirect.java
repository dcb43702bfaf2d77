/*
 * Loads the URL passed in the "urlAppNext" intent extra into a WebView with JavaScript enabled,
 * and steers each navigation that follows. Store links hand off to the market app and close the
 * screen. Other http or https links load in the same view, and any other scheme closes the screen.
 */
package com.synezo.core.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apppromoney5.R;

public class WebViewDirect extends AppCompatActivity {

    WebView webView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_direct);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Store links open the market app; other web links keep loading here
                if (url.contains("market://") || url.contains("play.google.com")) {
                    openMarket(url);
                    // finish runs right after openMarket, so this screen closes whether the store
                    // app or the web fallback opened.
                    finish();
                }else if (url.contains("http://") || url.contains("https://")) {
                    view.loadUrl(url);
                }else {
                    // Any URL without a web or store scheme, such as an intent or custom-scheme
                    // link, simply closes the screen.
                    finish();
                }
                return false;
            }
        });

        webView.loadUrl(getIntent().getStringExtra("urlAppNext"));
    }

    private void openMarket(String url){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            // Without a store app, a market:// link opens the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("market://", "https://play.google.com/store/apps/"))));
        }
    }
}
