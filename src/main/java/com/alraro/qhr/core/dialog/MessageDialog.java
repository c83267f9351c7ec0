package com.alraro.qhr.core.dialog;

import android.content.Context;

/** Offers copied text; its button searches it. */
public class MessageDialog extends TipDialog {
    public MessageDialog(Context context, String text) {
        super(context, text);
        okText = "搜索";
    }
}
