/*
 * Drives MainActivity against the stub server to check how copied text is offered. A link the
 * server converts, a link it only knows by title, a link it fails on, and a share text with a
 * bracketed title each lead to their own dialog and screen. It also checks which tabs read the
 * clipboard, the two-second limit, and how ClipHelper.parse and AppLog.isLink treat chosen
 * strings.
 */
package com.alraro.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alraro.qhr.cmp.DetailActivity;
import com.alraro.qhr.cmp.SearchActivity;
import com.alraro.qhr.core.clip.ClipHelper;
import com.alraro.qhr.core.dialog.MessageDialog;
import com.alraro.qhr.core.dialog.WareDialog;
import com.alraro.qhr.core.util.AppLog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ClipboardTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of the most recent start, so open can read which activity it launched.
     */
    private ActivityController<MainActivity> main;

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** Copies the text, opens the main screen and returns the dialog it offers. */
    private Dialog offer(String text) {
        copy(text);
        // The dialog appears only after the server answers, so the test waits for a dialog other
        // than the one shown before, not just any dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.d_tip_content)).getText().toString();
    }

    /** Presses the dialog's button: the screen it opens. */
    private Intent open(Dialog d, Class<?> screen) {
        d.findViewById(R.id.d_tip_ok).performClick();
        idle();
        assertFalse(d.isShowing());
        // Pressing the button must also clear the clipboard, so the text is not offered on the
        // next start.
        assertEquals("", ClipHelper.getClipboardText(app));
        Intent i = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown screen's view's text. */
    private static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void copiedLinksAndTextOpenAProductOrASearch() {
        // a text holding a link the server converts into its product
        Dialog d = offer("快看 https://item.shopapp.example/1001 好物");
        // A converted link gives a WareDialog whose text is the name, a line break and the price
        // after ¥.
        assertTrue(d instanceof WareDialog);
        assertEquals("男款运动鞋 轻便透气\n¥129.0", text(d));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open(d, DetailActivity.class)).setup().get();
        assertEquals("1001", shown(detail, R.id.detail_itemid));
        assertEquals("男款运动鞋 轻便透气", shown(detail, R.id.detail_name));
        // a link the server knows only by its title: the first similar product, then a search for it
        d = offer("https://m.shop.example/p/77");
        assertEquals("男款运动鞋 轻便透气\n¥129.0", text(d));
        // The first similar product is offered, and its button searches by that product's name,
        // giving one result.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open(d, SearchActivity.class)).setup().get();
        ListView list = search.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getCount());
        assertEquals("男款运动鞋 轻便透气", list.getItemAtPosition(0));
        // a link the server fails on: the plain dialog for it
        d = offer("https://nowhere.example/x");
        assertTrue(d instanceof WareDialog);
        // With no product found, the dialog shows the raw link and searches it unchanged.
        assertEquals("https://nowhere.example/x", text(d));
        assertEquals("https://nowhere.example/x", open(d, SearchActivity.class).getStringExtra("keyword"));
        // a share text with a title
        d = offer("【瑜伽垫 加厚】复制这段 https://m.shop.example/p/77 打开");
        assertTrue(d instanceof MessageDialog);
        // parse takes the bracketed title, so the dialog and the search keyword hold only the
        // title.
        assertEquals("瑜伽垫 加厚", text(d));
        assertEquals("瑜伽垫 加厚", open(d, SearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void onlyTheHomeMiddleAndFourthTabReadItAtMostOnceInTwoSeconds() throws Exception {
        copy("  ");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        int[] tabs = {R.id.rb_fenlei, R.id.rb_order, R.id.rb_activity, R.id.rb_my};
        for (int i = 0; i < tabs.length; i++) {
            copy("瑜伽垫");
            main = Robolectric.buildActivity(MainActivity.class).create();
            main.get().group.check(tabs[i]);
            // Resuming twice within two seconds must still read the clipboard only once, so each
            // tab adds at most one dialog.
            main.start().resume().pause().resume(); // the second within 2 s
            idle();
            // Worked through: i=0 and i=1 expect 0 dialogs, i=2 expects 1 and i=3 expects 2. Only
            // the last two tabs in the array read the clipboard, and the dialogs add up across
            // starts.
            assertEquals(Math.max(0, i - 1), ShadowDialog.getShownDialogs().size());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.d_tip_cancel).performClick();
        idle();
        assertEquals("", ClipHelper.getClipboardText(app));
        copy("瑜伽垫2");
        // A real two-second wait puts the next resume outside the limit, so the new text is
        // offered.
        Thread.sleep(2000);
        main.pause().resume();
        idle();
        assertEquals("瑜伽垫2", text(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void parseAndLinkRules() {
        // A bracketed title wins over a link and comes back between "$#$#$" markers, and only the
        // first bracket is taken.
        assertEquals("$#$#$标题$#$#$", ClipHelper.parse("分享【标题】 https://a.example/1 【二】"));
        // Without a title, the first link is returned with its query, and later links are dropped.
        assertEquals("https://a.example/1?x=2", ClipHelper.parse("看 https://a.example/1?x=2 吧 http://b.example"));
        assertEquals("随便 看看", ClipHelper.parse("随便 看看"));
        // a link ends where a character that cannot be in a URL starts
        assertEquals("https://a.example/1", ClipHelper.parse("好物https://a.example/1，快抢"));
        assertFalse(AppLog.isLink("https://a.example/1，快抢"));
        assertTrue(AppLog.isLink("https://item.shopapp.example/1001"));
        assertTrue(AppLog.isLink("HTTP://a.example/p?id=1"));
        assertFalse(AppLog.isLink("看 https://a.example/1"));
        assertFalse(AppLog.isLink("https://s.click.taobao.com/x 打开"));
        assertFalse(AppLog.isLink("ftp://a.example"));
        assertFalse(AppLog.isLink("瑜伽垫"));
    }
}
