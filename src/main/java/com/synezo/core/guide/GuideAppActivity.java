/*
 * Static screen: getLayoutActivity supplies the layout, and initLayout wires one tap handler that
 * hands navigation to EMManager.nextActivity with MainActivity.
 */
package com.synezo.core.guide;

import android.view.View;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.core.home.MainActivity;
import com.apppromoney5.R;

/**
 * Shown after sign-in: how coins are earned. Start leads to the home screen.
 */
public class GuideAppActivity extends BaseActivity {

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_guide_app;
    }

    @Override
    public void initLayout() {
        // findViewById is used without a null check, so the layout must contain txt_guide_start.
        findViewById(R.id.txt_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMManager.getInstance().nextActivity(GuideAppActivity.this, MainActivity.class, true);
            }
        });
    }
}
