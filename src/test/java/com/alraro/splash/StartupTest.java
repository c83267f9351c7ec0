package com.alraro.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alraro.qhr.core.R;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.dialog.AgreementDialog;
import com.alraro.qhr.core.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartupTest extends AppTestBase {
    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTheAgreementAndItsLinks() {
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        assertEquals("同意并继续", ((TextView) dialog.findViewById(R.id.d_argu_agree)).getText().toString());
        TextView policy = dialog.findViewById(R.id.d_argu_policy);
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(policy);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().contains("user"));
    }

    @Test
    public void adSwitchOffOpensTheMainScreenAfterThreeSecondsWithTheMainButton() {
        PrefUtils.put(RuntimeEnvironment.getApplication(), "user_argument", true);
        server.settings.put("adSwitch", "0");
        SplashActivity splash = start();
        waitFor(() -> splash.bottomButton != null && PrefUtils.contains(splash, "ad_switch"));
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("活动", ((BottomButtonBean) main.getSerializableExtra("main_btm")).getName());
        assertEquals(1, PrefUtils.getInt(splash, "app_mode"));
    }
}
