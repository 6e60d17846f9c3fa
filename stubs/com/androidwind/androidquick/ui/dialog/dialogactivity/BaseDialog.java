// Stand-in for the unserved androidquick library (com.androidwind.androidquick): a Dialog built
// from a layout resource; when it is created for showing, the convert listener fills its views.
package com.androidwind.androidquick.ui.dialog.dialogactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.androidwind.androidquick.ui.dialog.ViewHolder;

public abstract class BaseDialog extends Dialog {

    public interface ViewConvertListener {
        void convertView(ViewHolder holder, BaseDialog dialog);
    }

    protected int layoutId;
    protected ViewConvertListener convertListener;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(layoutId, null);
        setContentView(view);
        if (convertListener != null) {
            convertListener.convertView(new ViewHolder(view), this);
        }
    }
}
