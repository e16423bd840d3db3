package com.mivevel.esportst.UI.View;

import android.content.Context;
import android.view.View;

import com.mivevel.esportst.R;

/**
 * MyDialog with a second, negative button beside the positive one.
 */
public class MyCancelDialog extends MyDialog {

    public MyCancelDialog(Context context) {
        super(context);
    }

    @Override
    public MyCancelDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public MyCancelDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MyCancelDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    /** The listener may be null: the button then only closes the dialog. */
    public MyCancelDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(R.id.btn_neg, text, colorRes, listener);
        return this;
    }
}
