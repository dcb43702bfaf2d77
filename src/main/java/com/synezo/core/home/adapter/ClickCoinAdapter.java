/*
 * Supplies a list of strings to a spinner-style widget. The closed view of each position is a
 * plain centered TextView built in code, while each drop-down row is inflated from item_click_coin
 * and reports a tap on its text, by position, to the OnClickCoin listener. The listener field is
 * read at tap time, so setOnClickCoin must have run before any drop-down row is tapped.
 */
package com.synezo.core.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.apppromoney5.R;

import java.util.ArrayList;

public class ClickCoinAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Receives the position of a tapped drop-down row; it stays null until setOnClickCoin is
     * called.
     */
    private OnClickCoin onClickCoin;
    private Context context;
    private ArrayList<String> list;

    public void setOnClickCoin(OnClickCoin onClickCoin) {
        this.onClickCoin = onClickCoin;
    }

    public ClickCoinAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to a position even if the list
        // contents change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Padding is given in pixels while setTextSize(16) uses scaled pixels, so the spacing does
        // not scale with the text on different screen densities.
        textView.setPadding(16, 16, 16, 16);
        textView.setTextSize(16);
        textView.setText(list.get(i));
        textView.setTextColor(Color.parseColor("#000000"));
        return textView;
    }

    @Override
    public View getDropDownView(final int i, View view, ViewGroup viewGroup) {
        View v = View.inflate(context, R.layout.item_click_coin, null);
        TextView textView = v.findViewById(R.id.tvContent);
        textView.setText(list.get(i));

        // i is final so the anonymous listener can capture it; tapping the row at position 3 calls
        // clickCoinHistory(3).
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCoin.clickCoinHistory(i);
            }
        });
        return v;
    }
}
