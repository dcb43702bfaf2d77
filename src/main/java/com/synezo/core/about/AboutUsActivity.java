/*
 * Fills its toolbar and two text views once in initLayout. The version comes from the package
 * manager's record for this app's own package.
 */
package com.synezo.core.about;

import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.synezo.base.BaseActivity;
import com.apppromoney5.R;

/**
 * Shows the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.tool_bar_about);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(getString(R.string.about_us));
        setSupportActionBar(toolbar);
        // The toolbar's back arrow only closes this screen.
        toolbar.setNavigationOnClickListener(v -> finish());

        ((TextView) findViewById(R.id.txt_app_name)).setText(getString(R.string.app_name));
        try {
            // If the lookup throws, the stack trace is printed and the version view keeps its
            // layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txt_version)).setText(String.format(getString(R.string.version), version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
