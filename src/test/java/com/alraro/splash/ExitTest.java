/*
 * Checks what the back key does on MainActivity. A web tab with history goes back one page. A page
 * without history, or the home tab, shows a quit dialog that finishes the activity only on
 * confirm. The test also checks the feed ad shown in the exit dialog in app mode 1, the server's
 * start-up popup from the second start on, and that the stored check flag follows the server's
 * answer.
 */
package com.alraro.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alraro.qhr.core.GuideActivity;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.dialog.AdExitDialog;
import com.alraro.qhr.core.dialog.ConfirmDialog;
import com.alraro.qhr.core.dialog.TipDialog;
import com.alraro.qhr.core.util.PrefUtils;
import com.alraro.qhr.main.MainFragment;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ExitTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs until every HTTP answer has been handled. */
    private static void settle() {
        // Waiting for the client to finish is not enough on its own: the answer handlers then run
        // when the main looper is idled.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void backOnAWebTabGoesBackThenTheTipDialogQuits() {
        // tabs cached from an earlier template; the middle one is the server's main button and the last one
        // a web page too
        PrefUtils.put(app, "btm_json", "[{\"pageType\":100,\"isShow\":1},{\"pageType\":102,\"isShow\":1},{\"pageType\":1,\"isShow\":1,\"url\":\"https://h5.shopapp.example/page/\"}]");
        // The stub server's main button, the one the splash screen would pass on, handed in
        // through the "main_btm" extra.
        BottomButtonBean main = ((JSONObject) server.settings.get("mainButton")).toJavaObject(BottomButtonBean.class);
        MainActivity a = start(new Intent(app, MainActivity.class).putExtra("main_btm", main));
        a.group.check(R.id.rb_activity);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = a.findViewById(R.id.h5_web);
        shadowOf(web).pushEntryToHistory(main.getUrl()); // the page and a link opened in it
        shadowOf(web).pushEntryToHistory(main.getUrl() + "2");
        a.onBackPressed();
        // The first back goes back one page in the web view and shows no dialog.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
        // After that one step back, the second back shows the quit dialog instead. The activity
        // keeps running until the dialog's ok button is pressed.
        a.onBackPressed();
        Dialog d = shown();
        assertTrue(d instanceof TipDialog);
        assertEquals("确定不再逛一会了吗？", ((TextView) d.findViewById(R.id.d_tip_content)).getText().toString());
        assertFalse(a.isFinishing());
        d.findViewById(R.id.d_tip_ok).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOnEachOfThreeRemoteWebTabsGoesBackInItsPageUntilTheTemplateIsWithdrawn() {
        String page = "{\"pageType\":1,\"isShow\":1,\"url\":\"https://h5.shopapp.example/page/\"}";
        PrefUtils.put(app, "btm_json", "[" + page + "," + page + "," + page + "]");
        MainActivity a = start(null);
        // Each tab's web view counts exactly one goBack, so a back press acts only on the page
        // that is shown.
        for (int tab : new int[]{R.id.rb_order, R.id.rb_activity, R.id.rb_shouye}) {
            a.group.check(tab);
            shadowOf(Looper.getMainLooper()).idle();
            WebView web = a.findViewById(R.id.h5_web);
            for (int i = 0; i < 3; i++) shadowOf(web).pushEntryToHistory("https://h5.shopapp.example/page/" + i);
            a.onBackPressed();
            assertEquals(1, shadowOf(web).getGoBackInvocations());
        }
        // None of these back presses opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // An empty answer reaches onError with code -2, whether parsing throws or yields null.
        new BottomButtonConfigCallback(a).onResponse("", 0); // the built-in tabs; 首页 shows its own page and quits
        shadowOf(Looper.getMainLooper()).idle();
        // With the template withdrawn, the built-in home page fills the content area, and back on
        // it quits.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainFragment);
        a.onBackPressed();
        assertTrue(shown() instanceof TipDialog);
    }

    @Test
    public void backOnTheBuiltInWebTabGoesBackFirstAndOnTheHomeTabQuits() {
        MainActivity a = start(null);
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        // Anything printed to standard error during the first back press is captured, so the test
        // can fail on a printed exception.
        System.setErr(new PrintStream(trace));
        try {
            a.onBackPressed(); // 首页
        } finally {
            System.setErr(err);
        }
        assertFalse(trace.toString(), trace.toString().contains("Exception"));
        Dialog home = shown();
        assertTrue(home instanceof TipDialog);
        // The home dialog is dismissed, not confirmed, so the activity stays.
        home.dismiss();
        a.group.check(R.id.rb_activity); // 特价, the built-in web page
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = a.findViewById(R.id.h5_web);
        shadowOf(web).pushEntryToHistory("https://h5.shopapp.example/webview/ddq/");
        shadowOf(web).pushEntryToHistory("https://h5.shopapp.example/webview/ddq/2");
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // One back on the built-in web page goes back and leaves the latest dialog unchanged. The
        // next back opens a fresh quit dialog.
        assertSame(home, ShadowDialog.getLatestDialog());
        a.onBackPressed();
        assertNotSame(home, shown());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);
    }

    @Test
    public void appModeOneLoadsAFeedAdThatTheExitDialogShows() {
        PrefUtils.put(app, "app_mode", 1);
        // initCsjAd is called before the start so MainActivity can load a feed ad.
        MainApplication.initCsjAd();
        MainActivity a = start(null);
        waitFor(() -> a.feedAd != null);
        TTNativeExpressAd first = a.feedAd;
        int width = a.getResources().getDisplayMetrics().widthPixels;
        // The ad view is 80% of the screen width, cut to an int: 1080 px gives 864.
        assertEquals((int) (width * 0.8), first.getExpressAdView().getLayoutParams().width);
        a.onBackPressed();
        Dialog d = shown();
        assertTrue(d instanceof AdExitDialog);
        assertSame(first.getExpressAdView(), ((ViewGroup) d.findViewById(R.id.d_tip_ad)).getChildAt(0));
        d.findViewById(R.id.d_tip_cancel).performClick(); // tag 0: stay
        assertFalse(d.isShowing());
        // Staying loads a new ad, and the next exit dialog shows it in place of the first.
        waitFor(() -> a.feedAd != first);
        a.onBackPressed();
        d = shown();
        assertSame(a.feedAd.getExpressAdView(), ((ViewGroup) d.findViewById(R.id.d_tip_ad)).getChildAt(0));
        assertFalse(a.isFinishing());
        d.findViewById(R.id.d_tip_ok).performClick(); // tag 1: quit
        assertTrue(a.isFinishing());
    }

    @Test
    public void laterStartsShowTheServersPopup() {
        PrefUtils.put(app, "app_mode", 1);
        server.settings.put("popup", "1");
        start(null);
        settle();
        assertNull(ShadowDialog.getLatestDialog()); // the first start only records it
        assertEquals(1, PrefUtils.getInt(app, "startup_time"));
        MainActivity a = start(null);
        // From the second start on, the server's popup answer shows a ConfirmDialog whose button
        // opens the guide.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = shown();
        assertTrue(d instanceof ConfirmDialog);
        d.findViewById(R.id.d_tip_ok).performClick();
        assertFalse(d.isShowing());
        assertEquals(GuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With popup "0", a later start shows no new dialog, so the latest dialog is still the old
        // one.
        server.settings.put("popup", "0");
        start(null);
        settle();
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void checkFlagFollowsTheServer() {
        String[] answers = {"1", "0", "2"};
        int[] flags = {1, 0, 0};
        for (int i = 0; i < answers.length; i++) {
            // 9 is a marker that no answer maps to, so the wait ends only once the server's answer
            // has been stored.
            PrefUtils.put(app, "check_flag", 9);
            server.settings.put("checkFlag", answers[i]);
            start(null);
            waitFor(() -> PrefUtils.getInt(app, "check_flag") != 9);
            // Worked through: answer "1" stores 1, while "0" and "2" both store 0.
            assertEquals(answers[i], flags[i], PrefUtils.getInt(app, "check_flag"));
        }
    }
}
