/*
 * Common start-up for every screen. onCreate sets the layout, binds views, creates the shared
 * helpers and a loading dialog, and calls initLayout last. A subclass can therefore use its bound
 * views and every protected field inside initLayout.
 */
package com.synezo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.apppromoney5.R;
import com.synezo.core.login.presenter.ConfigPreferences;

import butterknife.ButterKnife;

/**
 * Every screen sets its layout through getLayoutActivity, gets its views bound by ButterKnife and
 * then builds itself in initLayout.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected EMSharedPreferences shared;
    protected ConfigPreferences configPre;
    protected ProgressDialog dialogLoading;

    public abstract int getLayoutActivity();

    public abstract void initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views it binds.
        setContentView(getLayoutActivity());
        ButterKnife.bind(this);
        context = this;
        shared = new EMSharedPreferences(this);
        configPre = new ConfigPreferences(this);
        dialogLoading = new ProgressDialog(this);
        dialogLoading.setMessage(getString(R.string.loading));
        // Back cannot dismiss the dialog, so the screen must close it itself.
        dialogLoading.setCancelable(false);
        initLayout();
    }
}
