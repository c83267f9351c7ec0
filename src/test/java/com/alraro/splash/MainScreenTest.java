/*
 * Drives MainActivity's five-tab bottom bar under Robolectric and checks what each tab shows.
 * start seeds the btm_json cache, the template_key preference and an optional launch intent before
 * the activity is built. The helpers then read the tabs' labels and visibility, compare tab icons
 * with files or resources, and check each visible tab to name the fragment it puts in R.id.content
 * with its first content. Server answers arrive on OkHttp's threads, so the tests poll, settle or
 * idle the main looper before reading state. The cases cover built-in tabs, a fetched and cached
 * template, a main button from the intent, cache keeping and clearing, and three- to five-button
 * layouts.
 */
package com.alraro.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.util.PrefUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTestBase {
    /**
     * G is the text the goods-list pages give as their first item, with a leading space so
     * "MainFragment" + G matches page's "name content" form. H is what page reports for a web tab
     * before the URL path, so H + "act/" means an H5Fragment that loaded .../act/. T3 is a bar of
     * three shown buttons with page types 100, 102 and 103.
     */
    static final String G = " 男款运动鞋 轻便透气", H = "H5Fragment https://h5.shopapp.example/",
            T3 = "[{\"name\":\"首页\",\"pageType\":100,\"isShow\":1},{\"name\":\"分类\",\"pageType\":102,\"isShow\":1},"
                    + "{\"name\":\"热门\",\"pageType\":103,\"isShow\":1}]";

    private static MainActivity start(Intent intent, String btmJson, String key) {
        // Both preferences are written before setup() so the activity finds them while it is
        // created; a null argument leaves that preference untouched.
        if (btmJson != null) PrefUtils.put(RuntimeEnvironment.getApplication(), "btm_json", btmJson);
        if (key != null) PrefUtils.put(RuntimeEnvironment.getApplication(), "template_key", key);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RadioButton[] tabs(MainActivity a) {
        // The five tabs in a fixed order; bar and pages read positions 0 to 4 from it, so position
        // 2 is the middle tab.
        return new RadioButton[]{a.rbSY, a.rbFL, a.rbHQ, a.rbBY, a.rbWD};
    }

    /** The tabs' labels, "-" for a hidden one. */
    private static String bar(MainActivity a) {
        List<String> s = new ArrayList<>();
        // Any visibility other than VISIBLE counts as hidden, so "首页 - 分类 - 专题" means the second
        // and fourth tabs are hidden.
        for (RadioButton b : tabs(a)) s.add(b.getVisibility() == View.VISIBLE ? b.getText() + "" : "-");
        return String.join(" ", s);
    }

    /** Checks each visible tab, last first, and tells the page it shows with its content. */
    private static String pages(MainActivity a) {
        String s = "";
        // Going from the last tab to the first and prepending each result keeps the string in tab
        // order. The first visible tab is the one left checked when the loop ends, and every
        // entry, the last included, ends in "|".
        for (int i = 4; i >= 0; i--) {
            RadioButton b = tabs(a)[i];
            s = (b.getVisibility() == View.VISIBLE ? page(a, b.getId()) : "-") + "|" + s;
        }
        return s;
    }

    private static String page(MainActivity a, int tab) {
        // Checking the button makes the activity swap the fragment, but the fragment transaction
        // only commits once the main looper runs, so the looper is idled before the fragment is
        // looked up.
        a.group.check(tab);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.content);
        View v = f.getView();
        String s = f.getClass().getSimpleName();
        // Three kinds of page are told apart by their view. A TextView root gives its text, a page
        // with an h5_web WebView gives the URL it last loaded, and any other page must hold a
        // list_view whose first item is reported.
        if (v instanceof TextView) return s + " " + ((TextView) v).getText();
        WebView w = v.findViewById(R.id.h5_web);
        if (w != null) return s + " " + shadowOf(w).getLastLoadedUrl();
        ListView l = v.findViewById(R.id.list_view);
        // The list may get its adapter only after its data arrive, so this polls until one is set.
        waitFor(() -> l.getAdapter() != null);
        return s + " " + l.getAdapter().getItem(0);
    }

    private static boolean icon(RadioButton b, Object src) {
        // Index 1 of the compound drawables is the top one. A String names a PNG under
        // stubs/data/icons, the folder the server's /icons/ path serves template icons from; an
        // Integer is a drawable resource of the app. sameAs compares size, config and pixels.
        return ((BitmapDrawable) b.getCompoundDrawables()[1]).getBitmap().sameAs(src instanceof String
                ? BitmapFactory.decodeFile("stubs/data/icons/" + src + ".png")
                : ((BitmapDrawable) b.getResources().getDrawable((Integer) src)).getBitmap());
    }

    /** Waits until the app's HTTP calls have answered. */
    private static void settle() {
        Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
        // The client's dispatcher counts calls still running or queued, and both at zero means no
        // request is still waiting for its answer.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // The main looper is then idled so that work the answers posted to the main thread also
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoCacheFiveBuiltInTabsShowTheirPages() {
        MainActivity a = start(null, null, null);
        assertEquals("首页 分类 特价 好券 我的", bar(a));
        assertTrue(icon(a.rbSY, R.drawable.main_btm_1) && icon(a.rbFL, R.drawable.main_btm_4) && icon(a.rbWD, R.drawable.main_btm_10));
        // The tab drawables depend on which tab is checked: after checking rb_order, the first
        // tab's icon goes from main_btm_1 to main_btm_2 and the last tab's from main_btm_10 to
        // main_btm_9.
        page(a, R.id.rb_order);
        assertTrue(icon(a.rbSY, R.drawable.main_btm_2) && icon(a.rbWD, R.drawable.main_btm_9));
        assertEquals("MainFragment" + G + "|CategoryFragment 女装|" + H + "webview/ddq/|" + H + "webview/pdd/|MyTangramFragment 未读消息 0|",
                pages(a));
    }

    @Test
    public void templateFromTheServerIsCachedAndRebuildsTheBarWithItsIcons() {
        // The key "default" makes the activity ask the server for net_main_btm_default.json, whose
        // icon paths the server turns into full URLs on itself. The icons arrive after the bar, so
        // the test waits for the first one.
        MainActivity a = start(null, null, "default");
        waitFor(() -> icon(a.rbSY, "on_1"));
        assertTrue(icon(a.rbHQ, "off_3") && icon(a.rbWD, "off_4"));
        assertEquals("首页 - 分类 - 专题", bar(a));
        // The fetched template is cached whole under btm_json, including the entry 排行榜 that the
        // bar doesn't show.
        assertTrue(PrefUtils.getString(a, "btm_json").contains("排行榜"));
        assertEquals("MainFragment" + G + "|-|CategoryFragment 女装|-|" + H + "page/|", pages(a));
        // A second activity started without a new key builds its bar at once from the cached JSON,
        // while its icons still have to load.
        MainActivity b = start(null, null, null);
        assertEquals("首页 - 分类 - 专题", bar(b));
        waitFor(() -> icon(b.rbSY, "on_1") && icon(b.rbWD, "off_4"));
    }

    @Test
    public void mainButtonFromTheSplashTakesTheMiddleTab() {
        BottomButtonBean m = new BottomButtonBean();
        m.setName("活动");
        m.setPageType(1);
        m.setUrl("https://h5.shopapp.example/act/");
        // The button reaches the activity as the serializable extra "main_btm", the same key
        // StartupTest reads from the intent SplashActivity starts.
        Intent i = new Intent().putExtra("main_btm", m);
        MainActivity a = start(i, null, null);
        // With no cache, the button takes the label and URL of the third tab, which rb_activity
        // then shows.
        assertEquals("首页 分类 活动 好券 我的", bar(a));
        assertEquals(H + "act/", page(a, R.id.rb_activity));
        // With T3 cached, the button replaces 分类, the middle of the three shown buttons, and gets
        // the main_btm_6 icon. The other two keep their page types, so 103 gives NineFragment on
        // the last tab.
        MainActivity b = start(i, T3, null);
        assertEquals("首页 - 活动 - 热门", bar(b));
        assertTrue(icon(b.rbHQ, R.drawable.main_btm_6));
        assertEquals("MainFragment" + G + "|-|" + H + "act/|-|NineFragment" + G + "|", pages(b));
    }

    @Test
    public void cacheIsKeptOnErrorAndForTheSameTemplateAndClearedOnAnEmptyAnswer() {
        // The server answers an unknown template key such as "nope" with 404, so the request
        // fails; settle waits for that failure before the cache and the bar are checked.
        MainActivity a = start(null, T3, "nope");
        settle();
        assertEquals(T3, PrefUtils.getString(a, "btm_json"));
        assertEquals("首页 - 分类 - 热门", bar(a));
        List<BottomButtonBean> l = a.btmButtons;
        // The callback is driven directly with the same template the cache holds, and assertSame
        // shows the button list is not rebuilt when the JSON is unchanged.
        BottomButtonConfigCallback cb = new BottomButtonConfigCallback(a);
        cb.onResponse("{\"template\":" + T3 + "}", 0);
        assertSame(l, a.btmButtons);
        // Two answers count as empty: an empty body and a template whose only entry has isShow 0.
        // Each time, the cache is first refilled with T3; the empty answer must then clear
        // btm_json to "" and bring back the five built-in tabs.
        for (String empty : new String[]{"", "{\"template\":[{\"name\":\"x\",\"isShow\":0}]}"}) {
            cb.onResponse("{\"template\":" + T3 + "}", 0);
            cb.onResponse(empty, 0);
            assertEquals("", PrefUtils.getString(a, "btm_json"));
            assertEquals("首页 分类 特价 好券 我的", bar(a));
        }
    }

    @Test
    public void threeFourAndFiveButtonsFillTheirTabs() {
        MainActivity a = start(null, null, null);
        a.btmJson = "x";
        String m = "MainFragment" + G + "|", r = "RankListFragment" + G + "|", c = "CategoryFragment 女装|";
        String[] want = {m + "-|" + r + "-|" + H + "page/|", m + c + "NineFragment" + G + "|-|FreeChouFragment https://h5.shopapp.example/webview/freechou/|",
                m + c + H + "webview/pdd/|" + r + "MyTangramFragment 未读消息 0|"};
        int i = 0;
        // Each row is a list of page types. Three buttons use tabs 1, 3 and 5, and four buttons
        // skip tab 4, as the "-" entries in want show. Type 104 gives RankListFragment, 1 an
        // H5Fragment loading the button's own URL, and 101 MyTangramFragment. Type 0 gives
        // FreeChouFragment and 2 the pdd web page, both at fixed URLs whatever the button's URL
        // is.
        for (int[] types : new int[][]{{100, 104, 1}, {100, 102, 103, 0}, {100, 102, 2, 104, 101}}) {
            a.btmButtons = new ArrayList<>();
            for (int t : types) {
                BottomButtonBean b = new BottomButtonBean();
                b.setPageType(t);
                b.setUrl("https://h5.shopapp.example/page/");
                a.btmButtons.add(b);
            }
            // initBtmIcon rebuilds the bar from btmButtons, and the looper is idled so the
            // fragment changes commit before pages reads them.
            a.initBtmIcon(false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(want[i++], pages(a));
        }
    }
}
