/*
 * Sets up the toolbar and the list, then asks TopCoinPresenter for the ranking and fills the list
 * when the reply arrives. The loading dialog opens before the request, and every outcome, success
 * or error, closes it.
 */
package com.synezo.core.top;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.core.top.adapter.TopCoinAdapter;
import com.synezo.core.top.entity.TopCoinEntity;
import com.synezo.core.top.model.TopCoinModel;
import com.synezo.core.top.presenter.TopCoinPresenter;
import com.synezo.core.top.view.TopCoinView;
import com.apppromoney5.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ranking by coins. The reply's data.tops comes ordered from the top; a row's place is its
 * position, which picks the badge of the first three.
 */
public class TopCoinActivity extends BaseActivity implements TopCoinView {
    /**
     * Shared with the adapter by reference, so rows appear by adding to this list and then calling
     * notifyDataSetChanged.
     */
    private final ArrayList<TopCoinEntity> listTops = new ArrayList<>();
    private TopCoinAdapter adapter;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_top_coin;
    }

    @Override
    public void initLayout() {
        Toolbar toolBarTop = findViewById(R.id.tool_bar_top);
        RecyclerView rcTopCoin = findViewById(R.id.rc_top_coin);
        toolBarTop.setNavigationIcon(R.drawable.ic_back);
        toolBarTop.setTitle(getString(R.string.top_coin));
        setSupportActionBar(toolBarTop);
        toolBarTop.setNavigationOnClickListener(v -> finish());
        rcTopCoin.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopCoinAdapter(this, listTops);
        rcTopCoin.setAdapter(adapter);
        // Attached to this view before the request, so the reply reaches topCoinSuccess or one of
        // the error methods.
        TopCoinPresenter presenter = new TopCoinPresenter(new TopCoinModel());
        presenter.attachView(this);
        dialogLoading.show();
        presenter.topCoin(shared);
    }

    @Override
    public void topCoinSuccess(JSONObject jsonObject) {
        dialogLoading.dismiss();
        try {
            // A reply without data or tops throws here and shows the connection error instead of a
            // list.
            JSONArray tops = jsonObject.getJSONObject("data").getJSONArray("tops");
            Gson gson = new Gson();
            for (int i = 0; i < tops.length(); i++) {
                TopCoinEntity entity = gson.fromJson(tops.getJSONObject(i).toString(), TopCoinEntity.class);
                // Places are 1-based: element 0 gets order 1 and element 2 gets order 3.
                entity.setOrder(i + 1);
                listTops.add(entity);
            }
            // Called once, after all rows are parsed. An exception part-way skips it.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            EMManager.getInstance().showToastError(this, getString(R.string.error_connect_server));
        }
    }

    @Override
    public void errorLoading(String error) {
        dialogLoading.dismiss();
        // Plain errors are shown as a toast, while session errors below go to
        // EMManager.errorByUser instead.
        EMManager.getInstance().showToastError(this, error);
    }

    @Override
    public void errorByUser(String error) {
        dialogLoading.dismiss();
        EMManager.getInstance().errorByUser(this, error);
    }
}
