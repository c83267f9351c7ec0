/*
 * A fragment that shows a title and a WebView loading one URL with JavaScript on. The host can
 * route the back key to handleBackPressed, which walks the page history before the fragment is
 * left.
 */
package com.alraro.qhr.cmp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alraro.qhr.core.R;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

/** A titled web page; links open inside it. */
public class H5Fragment extends RxFragment {
    private final String url;
    private final String title;
    private WebView webView;

    public H5Fragment(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Builds the page from a bottom-bar button: its url is loaded and its name becomes the title.
     */
    public H5Fragment(BottomButtonBean button) {
        this(button.getUrl(), button.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_h5, container, false);
        ((TextView) view.findViewById(R.id.h5_title)).setText(title);
        webView = view.findViewById(R.id.h5_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps navigation in this view; without one, a clicked link is
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so handleBackPressed returns false rather than touching a
        // destroyed WebView.
        webView = null;
    }

    /** Goes back in the page's history if it can; true when it did. */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
