/*
 * Adapts a list of AltOperator entries to an AdapterView such as a Spinner. Each item_operator row
 * shows an entry's name, and recycled rows are reused.
 */
package com.synezo.core.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synezo.core.payment.entity.AltOperator;
import com.apppromoney5.R;

import java.util.List;

/**
 * Spinner rows of the operators a user can choose, by name. It shows the caller's list itself.
 */
public class CustomAdapter extends BaseAdapter {
    private final Context context;
    private final List<AltOperator> operators;

    public CustomAdapter(Context context, List<AltOperator> operators) {
        this.context = context;
        this.operators = operators;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return operators == null ? 0 : operators.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the AltOperator typed as Object, so callers cast it back to read its slug or
        // name.
        return operators.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row, not the operator, if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept as it is, and only its name text is rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_operator, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_operator_name)).setText(operators.get(position).getName());
        return convertView;
    }
}
