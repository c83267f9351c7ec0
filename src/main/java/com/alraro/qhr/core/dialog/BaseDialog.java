/*
 * A base dialog that inflates a subclass layout, lets the subclass fill and wire it, and then
 * sizes the window. Clicks, show and dismiss go to one optional DialogListener. By default the
 * window is 80% of the screen width measured at construction and wraps its content in height, and
 * a subclass changes either through getWidth or getHeight.
 */
package com.alraro.qhr.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alraro.qhr.core.view.listener.DialogListener;

/**
 * A dialog built from getLayoutId() on its first show: setupViews, then setClickListeners. Clicks on the registered views,
 * showing and closing are passed to the listener.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected int screenWidth;
    protected float cornerRadius = 20;
    private DialogListener listener;

    public BaseDialog(Context context) {
        super(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // These listeners are set once and read the listener field when they fire, so setListener
        // works whether it is called before or after showing.
        setOnShowListener(d -> {
            if (listener != null) listener.onShow();
        });
        setOnDismissListener(d -> {
            if (listener != null) listener.onClose();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setupViews();
        setClickListeners();
        // The window is sized after the content is set; a 1080 px wide screen gives an 864 px wide
        // window.
        getWindow().setLayout(getWidth(), getHeight());
    }

    protected abstract int getLayoutId();

    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected void setupViews() {
    }

    protected void setClickListeners() {
    }

    protected void addClickListener(int id) {
        // The id must be in the inflated layout, so call this from setClickListeners, which runs
        // after setContentView.
        findView(id).setOnClickListener(this);
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    protected void setDialogBackground(Drawable background) {
        getWindow().setBackgroundDrawable(background);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
    }
}
