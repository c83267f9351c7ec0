/*
 * A clickable text span that opens one of two agreement pages in whichever app handles a VIEW
 * intent for its address, started from the owning dialog's context.
 */
package com.alraro.qhr.core.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alraro.qhr.core.util.ApiUrls;

/** Opens the user agreement (0) or the privacy policy (1) in the browser. */
public class PolicyClickableSpan extends ClickableSpan {
    private final AgreementDialog dialog;
    private final int index;

    public PolicyClickableSpan(AgreementDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View widget) {
        // Any index other than 0 picks the privacy policy, not only 1.
        String url = index == 0 ? ApiUrls.getUserAgreementUrl() : ApiUrls.getPrivacyPolicyUrl();
        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
