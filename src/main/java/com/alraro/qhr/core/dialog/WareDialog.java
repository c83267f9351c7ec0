package com.alraro.qhr.core.dialog;

import android.content.Context;

import com.alraro.qhr.core.bean.WareBean;

/** Shows a product found for copied text; its button opens it. */
public class WareDialog extends TipDialog {
    public WareDialog(Context context, WareBean ware) {
        super(context, ware.getSname() + (ware.getPrice() == null ? "" : "\n¥" + ware.getPrice()));
        okText = "立即查看";
    }
}
