/*
 * Shows a consent dialog built on BaseDialog: BaseDialog calls back into the overridden size,
 * layout and setup hooks, and this class fills the views. The dialog is white with rounded corners
 * and 80% of the screen width. It shows a policy sentence with two tappable titles, plus a
 * disagree button and an agree button that are registered for clicks through BaseDialog.
 */
package com.alraro.qhr.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alraro.qhr.core.R;

import org.jetbrains.annotations.NotNull;

public class AgreementDialog extends BaseDialog {
    private TextView agreeButton;
    private TextView contentView;
    private TextView disagreeButton;
    private TextView policyText;

    public AgreementDialog(Context context) {
        super(context);
    }

    @NotNull
    private ClickableSpan createPolicySpan(int index) {
        // The index, 0 or 1, is the only thing that tells PolicyClickableSpan which of the two
        // titles was tapped; the dialog is passed so the span can reach it.
        return new PolicyClickableSpan(this, index);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_argu;
    }

    @Override
    protected int getWidth() {
        // Width is 80% of BaseDialog's screenWidth, truncated to int; for example, a 1080-pixel
        // screen gives 864.
        return (int) (this.screenWidth * 0.8);
    }

    @Override
    protected void setClickListeners() {
        super.setClickListeners();
        // Both button ids must be registered here for BaseDialog's click handling to receive taps
        // on them.
        addClickListener(R.id.d_argu_disagree);
        addClickListener(R.id.d_argu_agree);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20f);
        setDialogBackground(background);
        this.policyText = (TextView) findView(R.id.d_argu_policy);
        // Offsets 8–12 and 15–19 cover the four characters inside each pair of 《》 brackets, so any
        // edit to this sentence means recomputing all four setSpan ranges.
        SpannableString policySpannable = new SpannableString("我已阅读并同意《用户协议》和《隐私政策》");
        // Highlight and link the two document titles in the policy sentence
        policySpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blueb)), 8, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        policySpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blueb)), 15, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Each clickable span covers the same range as its colour span, so the coloured text and
        // the tappable text match exactly.
        policySpannable.setSpan(createPolicySpan(0), 8, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        policySpannable.setSpan(createPolicySpan(1), 15, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // titles would be coloured but could not be tapped.
        this.policyText.setMovementMethod(LinkMovementMethod.getInstance());
        this.policyText.setText(policySpannable);
        this.contentView = (TextView) findView(R.id.d_argu_content);
        this.disagreeButton = (TextView) findView(R.id.d_argu_disagree);
        this.disagreeButton.setText("不同意");
        background = new GradientDrawable();
        // Both buttons use half of BaseDialog's cornerRadius, so they look less rounded than the
        // dialog itself.
        background.setCornerRadius(this.cornerRadius / 2);
        background.setStroke(3, getResources().getColor(R.color.gray));
        this.disagreeButton.setBackground(background);
        // Tag values 2 and 3 are stored on the disagree and agree buttons, so any code that reads
        // these tags must use the same numbers.
        this.disagreeButton.setTag(2);
        this.agreeButton = (TextView) findView(R.id.d_argu_agree);
        this.agreeButton.setText("同意并继续");
        background = new GradientDrawable();
        background.setCornerRadius(this.cornerRadius / 2);
        background.setColor(getResources().getColor(R.color.green));
        this.agreeButton.setBackground(background);
        this.agreeButton.setTag(3);
    }
}
