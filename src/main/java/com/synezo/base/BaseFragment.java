/*
 * Common start-up for every tab. onCreateView inflates the layout, binds views to it, and creates
 * the helpers and loading dialog from the host activity. It then calls initLayout before returning
 * the view, so initLayout can use bound views and every protected field.
 */
package com.synezo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apppromoney5.R;
import com.synezo.core.login.presenter.ConfigPreferences;

import butterknife.ButterKnife;

/**
 * Every tab inflates the layout from getLayoutView, gets its views bound by ButterKnife and then
 * builds itself in initLayout.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected EMSharedPreferences sharedP;
    protected ConfigPreferences configP;
    protected ProgressDialog dialogLoading;

    public abstract int getLayoutView();

    public abstract void initLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutView(), container, false);
        ButterKnife.bind(this, view);
        // The helpers are built from the host activity, so this works only while the fragment is
        // attached.
        context = getActivity();
        sharedP = new EMSharedPreferences(context);
        configP = new ConfigPreferences(context);
        dialogLoading = new ProgressDialog(context);
        dialogLoading.setMessage(getString(R.string.loading));
        dialogLoading.setCancelable(false);
        initLayout();
        return view;
    }
}
