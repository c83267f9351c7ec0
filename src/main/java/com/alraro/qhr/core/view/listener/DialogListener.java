package com.alraro.qhr.core.view.listener;

import android.view.View;

/** What a dialog's owner does when a button is clicked and when the dialog shows or closes. */
public interface DialogListener {
    void onClick(View v);

    void onShow();

    void onClose();
}
