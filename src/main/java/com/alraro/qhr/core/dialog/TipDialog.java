package com.alraro.qhr.core.dialog;

import android.content.Context;
import android.widget.TextView;

import com.alraro.qhr.core.R;

/** A message with a confirm button, passed to the listener, and a cancel button that only closes the dialog. */
public class TipDialog extends BaseDialog {
    private final String text;
    protected String okText = "确定";

    public TipDialog(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_tip;
    }

    @Override
    protected void setupViews() {
        ((TextView) findView(R.id.d_tip_content)).setText(text);
        ((TextView) findView(R.id.d_tip_ok)).setText(okText);
        findView(R.id.d_tip_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void setClickListeners() {
        addClickListener(R.id.d_tip_ok);
    }
}
