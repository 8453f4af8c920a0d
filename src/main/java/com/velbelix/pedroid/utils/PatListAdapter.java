/*
 * Shows each line of the patients file as one multi-line row: the line is split on Global.SPLIT
 * and the six fields are paired, in order, with the labels.
 */
package com.velbelix.pedroid.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of the patients' list: a row for each line of the patients file, whose fields, split on
 * Global.SPLIT, are name, LMP, last visit, GA, EDD and next visit, each shown with its label.
 */
public class PatListAdapter extends ArrayAdapter<String> {
    String[] labels = {"Name : ", "LMP : ", "Last visit : ", "GA : ", "EDD : ", "Next visit : "};

    public PatListAdapter(Context context, ArrayList<String> patListArrayList) {
        super(context, android.R.layout.simple_list_item_1, patListArrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses simple_list_item_1, whose root is a TextView, so the
        // cast holds.
        TextView row_tv = (TextView) super.getView(position, convertView, parent);
        // split takes a regular expression; a line with fewer than six fields throws at fields[i],
        // and fields past the sixth are not shown.
        String[] fields = getItem(position).split(Global.SPLIT);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            // The newline goes before every label but the first, so the text has no trailing
            // newline.
            if (i > 0)
                text.append('\n');
            text.append(labels[i]).append(fields[i]);
        }
        row_tv.setText(text);
        return row_tv;
    }
}
