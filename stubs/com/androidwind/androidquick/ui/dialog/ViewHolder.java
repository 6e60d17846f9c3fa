// Stand-in for the unserved androidquick library (com.androidwind.androidquick): gives a dialog's
// convert listener access to the views of the dialog layout.
package com.androidwind.androidquick.ui.dialog;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public void setText(int viewId, String text) {
        TextView textView = convertView.findViewById(viewId);
        textView.setText(text);
    }
}
