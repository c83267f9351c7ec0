/*
 * A base activity that also records, for subclasses, the screen width and a 56 dp bottom bar
 * height in pixels, and releases the ButterKnife binding when destroyed.
 */
package com.alraro.qhr.core.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Lays out getLayoutId(), binds the views, then runs onInitView, onInitListener and onInitData in that order. */
public abstract class BaseActivity extends RxAppCompatActivity {
    protected int screenWidth;
    protected int bottomBarHeight;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Converts 56 dp to pixels: at density 2.0 this is 112, truncated by the int cast.
        bottomBarHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // Binding comes after setContentView and before the hooks, so bound fields are ready in
        // onInitView.
        unbinder = ButterKnife.bind(this);
        onInitView();
        onInitListener();
        onInitData();
    }

    protected abstract int getLayoutId();

    protected void onInitView() {
    }

    protected void onInitListener() {
    }

    protected void onInitData() {
    }

    public void onUnreadCountChanged(int badgeCount) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
