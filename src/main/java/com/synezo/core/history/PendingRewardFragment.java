/*
 * Shows pending payments in a vertical list, with an empty-state message and pull-to-refresh.
 * initLayout builds the list and adapter first, then connects a HistoryPresenter to this fragment
 * and asks it for pending rewards using sharedP. The presenter answers through the HistoryView
 * callbacks, of which only pendingPaymentSuccess and the two error handlers act here. The adapter
 * holds the same ArrayList as listPending, so results are appended to that list and the adapter is
 * only told to redraw.
 */
package com.synezo.core.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.synezo.base.BaseFragment;
import com.synezo.core.history.adapter.PendingPaymentAdapter;
import com.synezo.core.history.entity.GetCoinEntity;
import com.synezo.core.history.entity.PaymentEntity;
import com.synezo.core.history.entity.PendingPayment;
import com.synezo.core.history.model.HistoryModel;
import com.synezo.core.history.presenter.HistoryPresenter;
import com.synezo.core.history.view.HistoryView;
import com.synezo.utilities.L;
import com.synezo.widget.TextViewCustom;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.apppromoney5.R;

import java.util.ArrayList;

public class PendingRewardFragment extends BaseFragment implements HistoryView {

    @BindView(R.id.rc_history)
    RecyclerView rcPendingReward;
    @BindView(R.id.txt_notify_history)
    TextViewCustom txtNotifyHistory;
    @BindView(R.id.sw_history)
    SwipeRefreshLayout swHistory;
    /**
     * Shared by reference with the adapter, so it must be changed in place; assigning a new list
     * here would leave the adapter showing the old one.
     */
    private ArrayList<PendingPayment> listPending;
    private PendingPaymentAdapter adapter;
    private HistoryPresenter presenter;
    private HistoryModel model;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_history;
    }

    @Override
    public void initLayout() {
        // Must run before the presenter request, so the list, adapter and refresh listener exist
        // before any result can arrive.
        initListPending();
        model = new HistoryModel();
        presenter = new HistoryPresenter(model);
        presenter.attachView(this);
        presenter.pendingReward(sharedP);
    }

    private void initListPending(){
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rcPendingReward.setLayoutManager(manager);
        listPending = new ArrayList<>();
        adapter = new PendingPaymentAdapter(listPending, context);
        rcPendingReward.setAdapter(adapter);
        // The empty-state text is set once here; only its visibility changes afterwards.
        txtNotifyHistory.setText(getString(R.string.error_payment_list_empty));
        ItemClickSupport.addTo(rcPendingReward).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

            }
        });
        swHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the new request because pendingPaymentSuccess appends rather than
                // replaces; without this, every refresh would duplicate all rows.
                listPending.clear();
                adapter.notifyDataSetChanged();
                presenter.pendingReward(sharedP);
                swHistory.setRefreshing(false);
            }
        });
    }

    @Override
    public void pendingPaymentSuccess(ArrayList<PendingPayment> listPending) {
        L.e("pending", listPending.size()+"");
        // Appends to the shared list, and the visibility below follows the combined size: with 0
        // rows the list is hidden and the empty message is shown, and with 3 rows it is the
        // reverse.
        this.listPending.addAll(listPending);
        rcPendingReward.setVisibility(this.listPending.size()>0 ? View.VISIBLE : View.GONE);
        txtNotifyHistory.setVisibility(this.listPending.size()>0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPaymentHistorySuccess(ArrayList<PaymentEntity> listPayment) {

    }

    @Override
    public void getCoinHistorySuccess(ArrayList<GetCoinEntity> listCoins) {

    }

    @Override
    public void reportErrorSuccess() {

    }

    @Override
    public void errorLoading(String message) {
        // Both error callbacks only close the loading dialog and do not show the message.
        dialogLoading.dismiss();
    }

    @Override
    public void errorByUser(String message) {
        dialogLoading.dismiss();
    }
}
