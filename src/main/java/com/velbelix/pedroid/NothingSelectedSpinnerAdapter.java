/*
 * Shifts every position by one: position 0 is answered here with the inflated prompt layout, a
 * null item and id 0, and position n is passed to the wrapped adapter as n - 1.
 */
package com.velbelix.pedroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner's adapter so that row 0 is a "nothing selected" row drawn from the given layout
 * and the wrapped rows follow it. Row 0 has no item and the id 0.
 */
public class NothingSelectedSpinnerAdapter extends BaseAdapter {
    SpinnerAdapter adapter;
    int nothingSelectedLayout;
    LayoutInflater inflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        this.adapter = adapter;
        this.nothingSelectedLayout = nothingSelectedLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty wrapped adapter still gives a count of 1, the prompt row alone.
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Example: position 3 returns the wrapped adapter's item 2.
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? 0 : adapter.getItemId(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0)
            return inflater.inflate(nothingSelectedLayout, parent, false);
        // convertView is dropped and null passed on, since a recycled view may be the inflated
        // prompt row, which the wrapped adapter could not reuse; every row is built anew.
        return adapter.getView(position - 1, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0)
            return inflater.inflate(nothingSelectedLayout, parent, false);
        return adapter.getDropDownView(position - 1, null, parent);
    }
}
