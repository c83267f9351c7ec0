/*
 * Keeps an unread message count and shows it in the inflated TextView while that view exists. A
 * count set before onCreateView or after onDestroyView is only stored, and it appears the next
 * time the view is built.
 */
package com.alraro.qhr.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.qhr.core.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

/** The "my" page: shows the unread message count. */
public class MyTangramFragment extends RxFragment {
    private int unreadCount;
    private TextView unreadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unreadView = (TextView) inflater.inflate(R.layout.page_my, container, false);
        // Replays any count that arrived while there was no view.
        setUnreadCount(unreadCount);
        return unreadView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unreadView = null;
    }

    /** Kept until the view exists, then shown. */
    public void setUnreadCount(int count) {
        unreadCount = count;
        if (unreadView != null) {
            unreadView.setText("未读消息 " + count);
        }
    }
}
