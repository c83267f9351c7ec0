/*
 * An exit confirmation dialog on BaseDialog's tip layout. It sets the question and two button
 * labels, registers both buttons with the listener, and can place a rendered ad view in its ad
 * container.
 */
package com.alraro.qhr.core.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.qhr.core.R;

/** The exit dialog with a feed ad; its buttons carry tag 0 (stay) and 1 (quit) for the listener. */
public class AdExitDialog extends BaseDialog {
    public AdExitDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_tip;
    }

    @Override
    protected void setupViews() {
        ((TextView) findView(R.id.d_tip_content)).setText("确定要退出吗？");
        TextView stay = (TextView) findView(R.id.d_tip_cancel);
        stay.setText("再逛逛");
        stay.setTag(0);
        TextView quit = (TextView) findView(R.id.d_tip_ok);
        quit.setText("退出");
        quit.setTag(1);
    }

    @Override
    protected void setClickListeners() {
        addClickListener(R.id.d_tip_cancel);
        addClickListener(R.id.d_tip_ok);
    }

    /** Shows the dialog with the rendered ad in it. */
    public void addAdView(View adView) {
        // show() comes first because BaseDialog inflates the layout in onCreate on the first show;
        // before that the ad container is not there.
        show();
        ViewGroup container = (ViewGroup) findView(R.id.d_tip_ad);
        container.removeAllViews();
        // A view can have only one parent, so the ad is detached from any earlier container first,
        // for example when the same ad view is added again.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    public void refreshLayout() {
        if (getWindow() != null) {
            // Reapplies BaseDialog's size: 80% of the screen width by getHeight, which is wrap
            // content here.
            getWindow().setLayout(getWidth(), getHeight());
        }
    }
}
