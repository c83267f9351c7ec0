/*
 * Runs SplashActivity under Robolectric from its first start until it opens MainActivity. A first
 * start shows an agreement dialog; agreeing stores user_argument and requests storage permissions.
 * The splash then loads its settings from the server, shows a splash ad chosen by splash_ad_flag
 * unless the ad switch is 0, and after a fixed delay starts MainActivity with the main_btm button.
 * The tests set the server's settings or stop it, move time on with waitFor and idleFor, and read
 * dialogs, permission requests and started intents from Robolectric's shadows.
 */
package com.alraro.splash;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alraro.qhr.core.R;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.dialog.AgreementDialog;
import com.alraro.qhr.core.util.ConfigUtils;
import com.alraro.qhr.core.util.PrefUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class StartupTest extends AppTestBase {
    private SplashActivity start() {
        // setup() takes the activity through create, start and resume, so on a first start the
        // agreement dialog is already there when this returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A first start: agree, then grant the storage permissions it asks for. */
    private SplashActivity agree() {
        SplashActivity splash = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.d_argu_agree).performClick();
        ShadowActivity s = shadowOf(splash);
        // The permission request comes some time after the click, so this polls for it; the
        // request must be for exactly WRITE and then READ external storage.
        waitFor(() -> s.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest r = s.getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, r.requestedPermissions);
        // Removes the first intent the activity has started, if any, from the shadow's queue, so
        // that mainAfter later sees only what starts after the grant.
        s.getNextStartedActivity();
        // new int[2] holds two zeros, and 0 is PERMISSION_GRANTED, so both permissions count as
        // granted.
        splash.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[2]);
        return splash;
    }

    /** Asserts that MainActivity opens exactly ms after now. */
    private Intent mainAfter(SplashActivity splash, long ms) {
        // Idling to 100 ms short of the deadline must start nothing, and the last 100 ms must
        // start MainActivity: with ms 3000, nothing by 2900 and MainActivity by 3000.
        // getNextStartedActivity returns and removes queued intents, so any activity started
        // earlier and still queued fails the first check.
        idleFor(ms - 100);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    private static String button(Intent main) {
        // main_btm holds a BottomButtonBean, and its name is the label MainActivity puts on the
        // middle tab, as MainScreenTest checks.
        return ((BottomButtonBean) main.getSerializableExtra("main_btm")).getName();
    }

    @Test
    public void firstStartShowsTheAgreementWhoseLinksOpenTheirPagesAndDisagreeLeaves() {
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        assertTrue(text(dialog, R.id.d_argu_content).contains("《隐私政策》"));
        assertEquals("不同意", text(dialog, R.id.d_argu_disagree));
        assertEquals("同意并继续", text(dialog, R.id.d_argu_agree));
        TextView policy = dialog.findViewById(R.id.d_argu_policy);
        Spanned s = (Spanned) policy.getText();
        // The policy text must hold exactly two links, the first on 用户协议 and the second on 隐私政策.
        // Each must cover just its label, carry one colour span, and on click start an ACTION_VIEW
        // intent for its page.
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        String[][] want = {{"用户协议", "/agreement/user.html"}, {"隐私政策", "/agreement/privacy.html"}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            int from = s.getSpanStart(links[i]), to = s.getSpanEnd(links[i]);
            assertEquals(want[i][0], s.subSequence(from, to).toString());
            assertEquals(1, s.getSpans(from, to, ForegroundColorSpan.class).length);
            links[i].onClick(policy);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().endsWith(want[i][1]));
        }
        // Disagreeing finishes the splash and stores no consent.
        dialog.findViewById(R.id.d_argu_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrefUtils.contains(splash, "user_argument"));
    }

    @Test
    public void agreeStoresConsentStartsTheSdksAndLoadsAndTheCsjAdEndsInTheMainScreen() {
        // These settings are what the server's config route returns, so they reach ConfigUtils and
        // the template_key preference.
        server.settings.put("btmText", "#123456");
        server.settings.put("templateKey", "k1");
        SplashActivity splash = agree();
        assertTrue(PrefUtils.getBoolean(splash, "user_argument"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // ad switch "1", splash_ad_flag 0: the CSJ ad, which loads only once its SDK is initialised
        waitFor(() -> splash.bottomButton != null && "#123456".equals(ConfigUtils.get("btmText"))
                && splash.splashLayout.getChildCount() == 1);
        assertEquals("k1", PrefUtils.getString(splash, "template_key"));
        assertEquals(1, PrefUtils.getInt(splash, "ad_switch"));
        // lastHeaders belongs to whichever request reached the server last, so these headers are
        // checked on that one request only.
        assertEquals("application/json", server.lastHeaders.getFirst("Accept"));
        assertEquals("MOBILE", server.lastHeaders.getFirst("User-Type"));
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // OkHttpUtils' shared client must have 5000 ms connect and read timeouts.
        assertEquals(5000, client.connectTimeoutMillis());
        assertEquals(5000, client.readTimeoutMillis());
        // 活动 is the name the server's mainButton setting gives, and here the ad path also ends
        // 3000 ms later.
        assertEquals("活动", button(mainAfter(splash, 3000)));
    }

    @Test
    public void adSwitchOffOpensTheMainScreenAfterThreeSecondsWithTheMainButton() {
        // Consent is stored beforehand, so this start shows no dialog and asks for no permissions.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "user_argument", true);
        // adSwitch "0" is stored as ad_switch 0, no ad view is added, and MainActivity still opens
        // 3000 ms on.
        server.settings.put("adSwitch", "0");
        SplashActivity splash = start();
        waitFor(() -> splash.bottomButton != null && PrefUtils.contains(splash, "ad_switch"));
        assertEquals(0, PrefUtils.getInt(splash, "ad_switch"));
        assertEquals("活动", button(mainAfter(splash, 3000)));
        assertEquals(0, splash.splashLayout.getChildCount());
    }

    @Test
    public void anyOtherSwitchAnswerOrAFailureShowsTheAdAndOnlyTheFirstStartAsksToAgree() {
        // splash_ad_flag 1 makes the splash try the other ad network first, and adSwitch "2" is
        // not "0", so the ad is shown.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "splash_ad_flag", 1);
        server.settings.put("adSwitch", "2");
        SplashActivity splash = agree();
        // the GDT ad, shown for 3 s, then its close opens the main screen
        waitFor(() -> splash.splashLayout.getChildCount() == 1);
        mainAfter(splash, 3000);
        // An empty switch answer, and a stopped server whose requests fail, both still end in an
        // ad view. Only the first start shows the agreement dialog, since it stored the consent.
        for (String answer : new String[]{"", null}) {
            if (answer == null) server.stop();
            else server.settings.put("adSwitch", answer);
            SplashActivity next = start();
            waitFor(() -> next.splashLayout.getChildCount() == 1);
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aFailedAdFallsBackOnceToTheOtherNetworkThenTheMainScreenOpens() {
        // Agreed after MainApplication started: the ad SDKs stay uninitialised, so every ad load fails.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "user_argument", true);
        for (int first = 0; first < 2; first++) {
            PrefUtils.put(RuntimeEnvironment.getApplication(), "splash_ad_flag", first);
            SplashActivity splash = start();
            // One failed load plus one fallback gives adRetryCount 2. Waiting for the count to
            // pass 1 and then asserting exactly 2 shows there is no third try.
            waitFor(() -> splash.adRetryCount > 1);
            assertEquals(2, splash.adRetryCount);
            // each failure records its network: the other one failed last
            assertEquals(first, PrefUtils.getInt(splash, "splash_ad_flag"));
            // The wait before MainActivity depends on the starting flag: 2000 ms from flag 0 and
            // 1500 ms from flag 1.
            mainAfter(splash, first == 0 ? 2000 : 1500);
        }
    }
}
