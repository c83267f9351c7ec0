/*
 * Click handler for the ware dialog that opens the chosen product after dismissing the dialog.
 * Type 0 sends the whole ware as JSON under "data" to DetailActivity. Any other type sends only
 * the ware's sname under "keyword" to SearchActivity. Closing the dialog clears the clipboard
 * content through ClipHelper.
 */
package com.alraro.splash;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alraro.qhr.cmp.DetailActivity;
import com.alraro.qhr.cmp.SearchActivity;
import com.alraro.qhr.core.bean.WareBean;
import com.alraro.qhr.core.clip.ClipHelper;
import com.alraro.qhr.core.dialog.WareDialog;
import com.alraro.qhr.core.view.listener.DialogListener;

class SearchResultClickListener implements DialogListener {
    final MainActivity activity;
    final WareDialog dialog;
    final int type;
    final WareBean ware;

    SearchResultClickListener(MainActivity activity, WareDialog dialog, int type, WareBean ware) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
        this.ware = ware;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent;
        String content, value;
        // Both branches only pick the target screen, the extra's key and its value, and the single
        // putExtra and startActivity after them serve either case.
        if (type == 0) {
            intent = new Intent(activity, DetailActivity.class);
            content = JSON.toJSONString(ware);
            value = "data";
        } else {
            intent = new Intent(activity, SearchActivity.class);
            content = ware.getSname();
            value = "keyword";
        }
        intent.putExtra(value, content);
        activity.startActivity(intent);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {
        ClipHelper.clear(activity);
    }
}
