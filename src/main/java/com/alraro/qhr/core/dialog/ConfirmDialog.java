package com.alraro.qhr.core.dialog;

import android.content.Context;

/** The start-up tip; its button opens the guide. */
public class ConfirmDialog extends TipDialog {
    public ConfirmDialog(Context context) {
        super(context, "复制商品链接，回到这里就能一键查券，看看怎么用？");
        okText = "查看指引";
    }
}
