// Stand-in for the unserved androidquick library (com.androidwind.androidquick): the ready-made
// BaseDialog, configured with a layout and a convert listener.
package com.androidwind.androidquick.ui.dialog.dialogactivity;

import android.content.Context;

public class ADialog extends BaseDialog {

    public ADialog(Context context) {
        super(context);
    }

    public ADialog setDialogLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public ADialog setConvertListener(ViewConvertListener listener) {
        this.convertListener = listener;
        return this;
    }
}
