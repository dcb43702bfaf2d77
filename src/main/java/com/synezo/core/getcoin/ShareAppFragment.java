/*
 * Shows the share entries returned by the presenter's system app share request and reports their
 * count to the share tab badge. initLayout attaches the presenter and sends the first request,
 * then builds the list and adapter that takeShareAppSuccess fills. A pull to refresh sends the
 * request again and marks the next result as a replacement for the list. Tapping a row hands that
 * entry to the presenter to show its details, and the other view callbacks take no action here.
 */
package com.synezo.core.getcoin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseFragment;
import com.synezo.core.getcoin.adapter.ShareAppAdapter;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getcoin.entity.NotifyHome;
import com.synezo.core.getcoin.entity.ShareAppEntity;
import com.synezo.core.getcoin.model.GetCoinModel;
import com.synezo.core.getcoin.presenter.GetCoinPresenter;
import com.synezo.core.getcoin.view.GetCoinView;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.apppromoney5.R;

import java.util.ArrayList;

public class ShareAppFragment extends BaseFragment implements GetCoinView {
    @BindView(R.id.txt_notify_share_app)
    TextView txtNotifyShareApp;
    @BindView(R.id.rc_app_share)
    RecyclerView rcAppShare;
    @BindView(R.id.sp_app_share)
    SwipeRefreshLayout spAppShare;

    private ShareAppAdapter adapter;
    private ArrayList<ShareAppEntity> listShares;
    private GetCoinModel model;
    private GetCoinPresenter presenter;
    /**
     * A pull to refresh sets this flag and the next result clears it, so that result replaces the
     * list, while the first load and any other result append.
     */
    private boolean isRefresh;
    private NotifyHome notifyHome;

    public void setNotifyHome(NotifyHome notifyHome) {
        this.notifyHome = notifyHome;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_share_app;
    }

    @Override
    public void initLayout() {
        model = new GetCoinModel();
        presenter = new GetCoinPresenter(model);
        presenter.attachView(this);

        presenter.getSystemAppShare(sharedP);
        initShareApp();
    }

    private void initShareApp(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rcAppShare.setLayoutManager(linearLayoutManager);

        // takeShareAppSuccess changes this list and then notifies the adapter built from it.
        listShares = new ArrayList<>();
        adapter = new ShareAppAdapter(context,listShares);
        rcAppShare.setAdapter(adapter);

        spAppShare.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.getSystemAppShare(sharedP);
                // The spinner stops as soon as the request is sent, not when the result arrives.
                spAppShare.setRefreshing(false);
            }
        });

        ItemClickSupport.addTo(rcAppShare).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                presenter.viewDetailShareApp(context, configP, listShares.get(position));
            }
        });
    }

    @Override
    public void addCoinInstallAppSuccess(String json) {

    }

    @Override
    public void takeShareAppSuccess(ArrayList<ShareAppEntity> res) {
        // For example, if 4 entries are shown and a refresh returns 3, the list ends with 3,
        // whereas without the flag it would hold 7.
        if (isRefresh){
            listShares.clear();
            isRefresh = false;
        }
        listShares.addAll(res);
        // An empty list shows the message and hides the rows, and a non-empty list does the
        // reverse.
        txtNotifyShareApp.setVisibility(listShares.size()== 0 ? View.VISIBLE : View.GONE);
        rcAppShare.setVisibility(listShares.size()!= 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        if (notifyHome != null){
            notifyHome.shareAppNotify(listShares.size());
        }
    }

    @Override
    public void getCoinDataSuccess(ArrayList<AppCoin> appCoins) {

    }

    @Override
    public void onGetAppNextSuccess(String response) {

    }

    @Override
    public void filterAppSuccess(ArrayList<AppCoin> appCoins) {

    }

    @Override
    public void errorPVN() {

    }

    @Override
    public void errorLoading(String error) {

    }

    @Override
    public void errorByUser(String error) {

    }

}
