/*
 * One list screen with two modes chosen by the payment argument. initLayout picks the adapter, the
 * empty text and the tap handling, then asks HistoryPresenter for the matching history. The
 * presenter answers through the HistoryView callbacks, which refill the kept list and switch
 * between the list and the empty text. In payment mode a tap builds a dialog whose typed text goes
 * back to the presenter with the tapped entity.
 */
package com.synezo.core.history;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.history.adapter.GetCoinHistoryAdapter;
import com.synezo.core.history.adapter.OnClickReportError;
import com.synezo.core.history.adapter.PaymentHistoryAdapter;
import com.synezo.core.history.entity.GetCoinEntity;
import com.synezo.core.history.entity.PaymentEntity;
import com.synezo.core.history.entity.PendingPayment;
import com.synezo.core.history.model.HistoryModel;
import com.synezo.core.history.presenter.HistoryPresenter;
import com.synezo.core.history.view.HistoryView;
import com.synezo.widget.TextViewCustom;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.apppromoney5.R;

import java.util.ArrayList;

/**
 * The coin history or, with the payment argument, the payment history. Tapping a payment lets the
 * user report it as wrong.
 */
public class HistoryFragment extends BaseFragment implements HistoryView, OnClickReportError {
    /**
     * The argument key is written by newInstance and read by initLayout, so both must use this
     * same constant.
     */
    private static final String KEY_PAYMENT = "payment";

    /**
     * These fields are package-visible so HistoryFragment_ViewBinding can assign them, and they
     * are null until that binding runs.
     */
    RecyclerView rcHistory;
    TextViewCustom txtNotifyHistory;
    SwipeRefreshLayout swHistory;

    /**
     * The lists are final and refilled in place, so the same objects given to the adapters are the
     * ones that get updated.
     */
    private final ArrayList<GetCoinEntity> listCoins = new ArrayList<>();
    private final ArrayList<PaymentEntity> listPayment = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private HistoryPresenter presenter;
    private boolean payment;

    public static HistoryFragment newInstance(boolean payment) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_PAYMENT, payment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_history;
    }

    @Override
    public void initLayout() {
        // Missing arguments, as in a fragment not built by newInstance, fall back to coin mode.
        payment = getArguments() != null && getArguments().getBoolean(KEY_PAYMENT);
        rcHistory.setLayoutManager(new LinearLayoutManager(context));
        if (payment) {
            adapter = new PaymentHistoryAdapter(context, listPayment);
            txtNotifyHistory.setText(getString(R.string.error_payment_list_empty));
            // The click listener exists only in payment mode. position indexes listPayment, so
            // that list must match what the adapter shows.
            ItemClickSupport.addTo(rcHistory).setOnItemClickListener((recyclerView, position, v) ->
                    clickPaymentError(listPayment.get(position)));
        } else {
            adapter = new GetCoinHistoryAdapter(context, listCoins);
            txtNotifyHistory.setText(getString(R.string.error_coin_list_empty));
        }
        rcHistory.setAdapter(adapter);
        // attachView comes before the first load, so this fragment is already registered when the
        // request is made.
        presenter = new HistoryPresenter(new HistoryModel());
        presenter.attachView(this);
        load();
        swHistory.setOnRefreshListener(() -> {
            load();
            // The refresh spinner is cleared as soon as load returns, without waiting for a
            // success or error callback.
            swHistory.setRefreshing(false);
        });
    }

    private void load() {
        if (payment) presenter.getPaymentHistory(sharedP);
        else presenter.getCoinHistory(sharedP);
    }

    /**
     * size picks which of the two views shows: 0 hides the list and shows the empty text, and any
     * positive count does the reverse.
     */
    private void showList(int size) {
        rcHistory.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        txtNotifyHistory.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCoinHistorySuccess(ArrayList<GetCoinEntity> coinEntityArrayList) {
        // Clearing first makes each reply replace the shown rows instead of adding to them. An
        // empty reply leaves an empty list and shows the empty text.
        listCoins.clear();
        listCoins.addAll(coinEntityArrayList);
        showList(listCoins.size());
    }

    @Override
    public void onGetPaymentHistorySuccess(ArrayList<PaymentEntity> list) {
        listPayment.clear();
        listPayment.addAll(list);
        showList(listPayment.size());
    }

    @Override
    public void clickPaymentError(PaymentEntity paymentEntity) {
        // The EditText is read inside the accept handler, so the text sent is whatever the field
        // holds when accept is pressed, possibly empty.
        final EditText editMessage = new EditText(context);
        editMessage.setHint(getString(R.string.report_error_hint));
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.report_error))
                .setView(editMessage)
                .setPositiveButton(getString(R.string.act_accept), (dialog, which) ->
                        presenter.reportError(paymentEntity, sharedP, editMessage.getText().toString()))
                .setNegativeButton(getString(R.string.act_cancel), null)
                .show();
    }

    @Override
    public void reportErrorSuccess() {
        EMManager.getInstance().showToastSuccess(context, getString(R.string.report_error_success));
    }

    @Override
    public void pendingPaymentSuccess(ArrayList<PendingPayment> pendingPaymentArrayList) {

    }

    @Override
    public void errorLoading(String message) {
        EMManager.getInstance().showToastError(context, message);
    }

    @Override
    public void errorByUser(String message) {
        EMManager.getInstance().errorByUser(context, message);
    }
}
