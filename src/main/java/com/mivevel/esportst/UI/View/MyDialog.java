/*
 * Builds a message dialog from an inflated layout: builder() inflates the view and creates the
 * AlertDialog around it, each setter fills and reveals one part of that view, and show() displays
 * it. Until builder() runs, view and dialog are null and every other method throws a
 * NullPointerException. setButton is shared with MyCancelDialog's negative button.
 */
package com.mivevel.esportst.UI.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivevel.esportst.R;

/**
 * A message dialog set up builder-style: builder() first, show() last. A button runs its listener,
 * then closes the dialog.
 */
public class MyDialog {
    protected final Context context;
    protected AlertDialog dialog;
    protected View view;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.view_my_dialog, null);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        return this;
    }

    public MyDialog setIcon(Drawable icon) {
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setImageDrawable(icon);
        iv_icon.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setTitle(String title) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setMsg(String msg) {
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        return this;
    }

    /**
     * With false, back and outside taps no longer close the dialog, so a button is the only way
     * out.
     */
    public MyDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(R.id.btn_pos, text, colorRes, listener);
        return this;
    }

    protected void setButton(int id, String text, int colorRes, View.OnClickListener listener) {
        TextView button = view.findViewById(id);
        button.setText(text);
        button.setTextColor(context.getColor(colorRes));
        button.setVisibility(View.VISIBLE);
        // The listener runs first, then the dialog is dismissed, so even a listener that finishes
        // the activity is followed by the dismissal; a null listener just dismisses.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }
}
