/*
 * Handles the copied-text dialog's events for MainActivity. Its button closes the dialog and opens
 * SearchActivity with the text as the "keyword" extra, and closing the dialog clears the clipboard
 * so the same text is not offered again.
 */
package com.alraro.splash;

import android.content.Intent;
import android.view.View;

import com.alraro.qhr.cmp.SearchActivity;
import com.alraro.qhr.core.clip.ClipHelper;
import com.alraro.qhr.core.dialog.MessageDialog;
import com.alraro.qhr.core.view.listener.DialogListener;

/** The copied text dialog: its button searches the text; closing it clears the clipboard. */
class ClipboardSearchListener implements DialogListener {
    final MainActivity activity;
    final MessageDialog dialog;
    final String text;

    ClipboardSearchListener(MainActivity activity, MessageDialog dialog, String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("keyword", text));
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {
        // ClipboardTest expects the clipboard to be empty after either button.
        ClipHelper.clear(activity);
    }
}
