/*
 * Hosts the app's main screen: a bottom bar of up to five radio buttons, each showing one fragment
 * in the content area. The bar is built from a remote button config when one has been saved, or
 * from built-in icons, labels and pages otherwise. An optional middle button passed in the intent
 * can replace the middle tab's page. initBtmIcon lays out the tabs and starts icon downloads,
 * checkIconsLoaded rebuilds the bar once every icon has arrived, and onCheckedChanged swaps icons
 * and fragments. The activity also reads the clipboard on resume, shows an unread badge on the
 * last tab, and routes back presses to the current web-style page before offering an exit dialog.
 */
package com.alraro.splash;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.alraro.qhr.center.MyTangramFragment;
import com.alraro.qhr.cmp.H5Fragment;
import com.alraro.qhr.core.adv.csj.CsjAdManager;
import com.alraro.qhr.core.api.TjkApi;
import com.alraro.qhr.core.api.link.LinkApi;
import com.alraro.qhr.core.base.BaseActivity;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.bean.MessageBean;
import com.alraro.qhr.core.bean.WareBean;
import com.alraro.qhr.core.clip.ClipHelper;
import com.alraro.qhr.core.data.MessageRepository;
import com.alraro.qhr.core.dialog.AdExitDialog;
import com.alraro.qhr.core.dialog.ConfirmDialog;
import com.alraro.qhr.core.dialog.MessageDialog;
import com.alraro.qhr.core.dialog.TipDialog;
import com.alraro.qhr.core.dialog.WareDialog;
import com.alraro.qhr.core.util.ApiUrls;
import com.alraro.qhr.core.util.AppLog;
import com.alraro.qhr.core.util.ConfigUtils;
import com.alraro.qhr.core.util.PrefUtils;
import com.alraro.qhr.core.view.BadgeButton;
import com.alraro.qhr.main.MainFragment;
import com.alraro.qhr.main.NineFragment;
import com.alraro.qhr.main.RankListFragment;
import com.alraro.qhr.other.CategoryFragment;
import com.alraro.qhr.other.FreeChouFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class MainActivity extends BaseActivity
    implements RadioGroup.OnCheckedChangeListener {

  /**
   * Checked built-in icons, indexed by tab position 0 to 4; they line up with ICON_UNSELECTED_IDS
   * and ICON_TEXT_IDS.
   */
  private static int[] ICON_SELECTED_IDS = new int[] {
    R.drawable.main_btm_1,
    R.drawable.main_btm_3,
    R.drawable.main_btm_5,
    R.drawable.main_btm_7,
    R.drawable.main_btm_9
  };
  private static int[] ICON_UNSELECTED_IDS = new int[] {
    R.drawable.main_btm_2,
    R.drawable.main_btm_4,
    R.drawable.main_btm_6,
    R.drawable.main_btm_8,
    R.drawable.main_btm_10
  };
  private static int[] ICON_TEXT_IDS = new int[] {
    R.string.main_btn_shouye,
    R.string.main_btn_fenlei,
    R.string.main_btn_tejia,
    R.string.main_btn_haoquan,
    R.string.main_btn_wode
  };
  /**
   * Slots 0 to 4 hold each position's checked icon and slots 5 to 9 its unchecked one, so position
   * k uses icons[k] and icons[k + 5]. The array is static, so every instance of this activity
   * shares it.
   */
  static Drawable[] icons = new Drawable[10];
  private static String[] labels = new String[5];
  /** Fragment 集合 */
  private SparseArray<RxFragment> mFragments;
  private RxFragment currentFragment;

  @BindView(R.id.rb_shouye)
  RadioButton rbSY;

  @BindView(R.id.rb_fenlei)
  RadioButton rbFL;

  @BindView(R.id.rb_activity)
  RadioButton rbHQ;

  @BindView(R.id.rb_my)
  RadioButton rbBY;

  @BindView(R.id.rb_order)
  BadgeButton rbWD;

  @BindView(R.id.rg_btn)
  RadioGroup group;

  /**
   * Indexed by tab position; it holds only pages that take part in back handling (page types 0 to
   * 2 and the built-in middle web page), so onBackPressed finds null for native tabs.
   */
  private RxFragment[] fragments = new RxFragment[5];
  /**
   * Parallel to icons: set per slot as a download finishes, and cleared all at once by
   * checkIconsLoaded after a rebuild.
   */
  boolean[] iconLoaded = new boolean[10];
  private MessageRepository messageRepo;
  /**
   * The %s is filled with AppLog.getTemplateKey() in fetchBtmConfig.
   */
  private String btmUrlTemplate = "https://cdn.shopapp.example/app/template/btm/net_main_btm_%s.json";
  /**
   * Raw saved button config; empty or null selects the built-in tab layout in both createFragment
   * and initBtmIcon.
   */
  String btmJson;
  private BottomButtonBean mainButton;
  private MyTangramFragment tangramFragment;
  private int unreadCount;
  private List<MessageBean> unreadMessages;

  /**
   * Only the buttons whose isShow is 1; its size (0 for built-in, 1 to 5 for remote) decides which
   * radio buttons are visible.
   */
  List<BottomButtonBean> btmButtons = new ArrayList<>();
  /**
   * exitApp shows this ad inside the exit dialog when it is non-null, and a plain confirm dialog
   * otherwise.
   */
  TTNativeExpressAd feedAd; // 信息流广告

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  private void initConfig() {
    // The callback receives this activity to act on the settings reply.
    TjkApi.requestHsgInfoOpen(new SettingCallback(this));
  }

  /**
   * Returns null for a page type outside 0 to 2 and 100 to 104, and for an index outside 0 to 4 in
   * built-in mode.
   */
  private RxFragment createFragment(BottomButtonBean btmButton, int index) {
    if (TextUtils.isEmpty(btmJson)) {
      if (index == 0) {
        return new MainFragment();
      }else if (index == 1) {
        return new CategoryFragment();
      } else if (index == 2) {
        // Stored so that onBackPressed can hand the back key to this web page.
        fragments[2] = new H5Fragment("https://h5.shopapp.example/webview/ddq/", "咚咚抢");
        return fragments[2];
      } else if (index == 3) {
        return new H5Fragment(ApiUrls.getPddUrl(), "拼多多商城");
      } else if (index == 4) {
        tangramFragment = new MyTangramFragment();
        return tangramFragment;
      }
    } else {
      AppLog.log("--> index:" + index + " pageType=" + btmButton.getPageType() + " name=" + btmButton.getName());
      // Types 0 to 2 are stored in fragments[index] for back handling; the native pages 100 to 104
      // are not.
      switch(btmButton.getPageType()) {
        case 0:
          fragments[index] = new FreeChouFragment();
          return fragments[index];
        case 1:
          fragments[index] = new H5Fragment(btmButtons.get(index));
          return fragments[index];
        case 2:
          fragments[index] = new H5Fragment(ApiUrls.getPddUrl(), mainButton == null ? "拼多多" : mainButton.getName());
          return fragments[index];
        case 100: // 首页
          return new MainFragment();
        case 101:
          return new MyTangramFragment();
        case 102: // 分类
          return new CategoryFragment();
        case 103:
          return new NineFragment(true);
        case 104: // 排行榜
          return new RankListFragment(true);
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Keeps list order. The API 24+ stream path and the loop give the same result.
   */
  List<BottomButtonBean> filterShowButtons(List<BottomButtonBean> btmButtons) {
    List<BottomButtonBean> buttons = new ArrayList<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      buttons = btmButtons.stream().filter(new Predicate<BottomButtonBean>() {
        @Override
        public boolean test(BottomButtonBean bean) {
          return bean.getIsShow() == 1;
        }
      }).collect(Collectors.<BottomButtonBean>toList());
    } else {
      for (BottomButtonBean button : btmButtons) {
          if (button.getIsShow() == 1) {
            buttons.add(button);
          }
      }
    }
    return buttons;
  }

  void showWareDialog(int index, WareBean ware) {
    WareDialog wareDialog = new WareDialog(this, ware);
    // The listener gets the dialog, the tab index and the ware so it can act on a click and
    // dismiss the dialog.
    wareDialog.setListener(new SearchResultClickListener(this, wareDialog, index, ware));
    wareDialog.show();
  }

  /** The plain dialog for the typed keyword, opened as a search. */
  void showNormalWareDialog(String keyword) {
    WareBean ware = new WareBean();
    ware.setSname(keyword);
    // Index 1 is passed through to the listener as the tab this search belongs to.
    showWareDialog(1, ware);
  }

  @Override
  protected void onInitData() {
    super.onInitData();
    onStartupHook();
    loadUnreadMessages();
    initConfig();
    // In app mode 1, the first launch only records startup_time = 1, so the startup ad loads from
    // the second launch onward.
    if (AppLog.getAppMode(this) == 1) {
      // 如果是第一次安装
      int startupTime = PrefUtils.getInt(this, "startup_time");
      if (startupTime <= 0) {
        PrefUtils.put(this, "startup_time", 1);
      } else {
        loadStartupAd();
      }
    }
    // The config request runs after the saved config has been read.
    fetchBtmConfig();
  }

  @Override
  protected void onInitView() {
    super.onInitView();
    // loadUnreadMessages queries through this repository, so it must exist before onInitData runs.
    messageRepo = new MessageRepository();
    unreadMessages = new ArrayList<>();
    if (getIntent() != null && getIntent().hasExtra("main_btm")) {
      // When present, this button takes over the middle tab in initBtmIcon and back handling.
      mainButton = (BottomButtonBean) getIntent().getSerializableExtra("main_btm");
    }
    // A saved config is applied before the views are built, so initBtmIcon lays out the remote
    // buttons rather than the built-in ones.
    if (PrefUtils.contains(this, "btm_json")) {
      String savedJson = PrefUtils.getString(this, "btm_json");
      if (!TextUtils.isEmpty(savedJson)) {
        btmJson = savedJson;
        List<BottomButtonBean> buttons = JSON.parseArray(savedJson, BottomButtonBean.class);
        btmButtons = filterShowButtons(buttons);
      }
    }
    loadFeedAd();
    // Fills icons and labels with the built-in set; remote tabs show these until their downloads
    // finish.
    loadBtmIcons();
  }

  @Override
  protected void onInitListener() {
    super.onInitListener();
    // The bar's height comes from bottomBarHeight, which also sizes the icons at half of it.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomBarHeight);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    group.setLayoutParams(params);
    group.setOnCheckedChangeListener(this);
    /* 默认选中第一个 */
    initBtmIcon(true);


    String btmText = (String) ConfigUtils.get(KEY_BTM_TEXT);
    String btmTextChecked = (String) ConfigUtils.get(KEY_BTM_TEXT_CHECKED);

    if (!AppLog.isEmpty(btmText) && !AppLog.isEmpty(btmTextChecked)) {
      // The empty state set matches any state, so it must come after state_checked; ColorStateList
      // picks the first match, and checked tabs get btmTextChecked while all others get btmText.
      // Color.parseColor throws on a malformed color string.
      ColorStateList csl=new ColorStateList(
          new int[][]{
              new int[]{
                  android.R.attr.state_checked
              },
              new int[]{

              }},
          new int[]{
              Color.parseColor(btmTextChecked),
              Color.parseColor(btmText)
          }
      );
      rbSY.setTextColor(csl);
      rbFL.setTextColor(csl);
      rbHQ.setTextColor(csl);
      rbBY.setTextColor(csl);
      rbWD.setTextColor(csl);
    }
  }

  private void setButtonIcon(RadioButton button, Drawable d, int iconSize) {
    // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
    // would have no size; e.g. a bar of 120 px gives a 60 x 60 icon.
    d.setBounds(0, 0, iconSize, iconSize);
    button.setCompoundDrawables(null,
        d, null, null);
    button.setCompoundDrawablePadding(5);
  }

  /**
   * Rebuilds the five tab buttons and the id-to-fragment map from btmButtons. Pass true to also
   * (re)start icon loading. checkIconsLoaded passes false, so the downloaded drawables are
   * reapplied without loading them again.
   */
  void initBtmIcon(boolean loadIcons) {
    AppLog.log("initBtmIcon()");
    mFragments = new SparseArray<>();
    // For example, with bottomBarHeight 120, each icon is 60 px square.
    double iconSize = bottomBarHeight * 0.5;
    RxFragment mainButtonPage;
    if (loadIcons) {
      if (TextUtils.isEmpty(btmJson)) {
        AppLog.log("重置图片");
        loadBtmIcons();
        for (RadioButton button : new RadioButton[] {rbFL, rbHQ, rbBY, rbWD}) {
          button.setVisibility(View.VISIBLE);
        }
      } else {
        AppLog.log("下载图片");
        for (int i = 0; i < btmButtons.size(); i++) {
          BottomButtonBean button = btmButtons.get(i);
          // Remote names overwrite the built-in labels at the same position.
          labels[i] = button.getName();
          AppLog.log("加载 " + button.getName() + " index=" + i);
          // 所在位置可以设置样式
          if (mainButton != null && ((btmButtons.size() > 3 && i == 2) || (btmButtons.size() == 3 && i == 1))) {
            if (TextUtils.isEmpty(mainButton.getIconUrl())) {
              // With no icon URL, the built-in middle icons are used. They are marked loaded at
              // once so that checkIconsLoaded can still complete.
              icons[i] = getResources().getDrawable(ICON_SELECTED_IDS[2]);
              iconLoaded[i] = true;
              icons[i + 5] = getResources().getDrawable(ICON_UNSELECTED_IDS[2]);
              iconLoaded[i + 5] = true;
              checkIconsLoaded();
            } else {
              // The checked target fills icons[i] and the unchecked one fills icons[i + 5]. The
              // unchecked icon falls back to the checked URL when no separate one is set.
              Glide.with(MainActivity.this).asDrawable().load(mainButton.getIconUrl()).into(new CheckedIconTarget(MainActivity.this, i));
              Glide.with(MainActivity.this).asDrawable()
                  .load(TextUtils.isEmpty(mainButton.getUncheckIconUrl()) ? mainButton.getIconUrl() : mainButton.getUncheckIconUrl())
                  .into(new UncheckedIconTarget(MainActivity.this, i));
            }
          } else {
            Glide.with(MainActivity.this).asDrawable().load(button.getIconUrl()).into(new IconTarget(this, i));
            Glide.with(MainActivity.this).asDrawable().load(button.getUncheckIconUrl())
                .into(new UncheckedIconFallbackTarget(this, i));
          }
        }
      }
    }

    int index;
    if (!(btmButtons.size() == 0 || btmButtons.size() > 0)) {
      rbSY.setVisibility(View.GONE);
      index = 0;
    } else {
      if (btmButtons.size() > 0) {
        if (rbSY.getVisibility() == View.GONE) {
          rbSY.setVisibility(View.VISIBLE);
        }
      }
      rbSY.setText(labels[0]);
      // The first tab is set up as checked: its unchecked icon is replaced right away by icons[0].
      setButtonIcon(rbSY, icons[5], (int) iconSize);

      setButtonIcon(rbSY, icons[0], (int) iconSize);
      // Passing null makes sense only in built-in mode, where createFragment ignores the bean.
      mFragments.append(R.id.rb_shouye, createFragment(btmButtons.size() > 0 ? btmButtons.get(0) : null, 0));
      index = 1;
    }
    // The tab is hidden when there are 1 to 3 remote buttons and shown when there are 0, 4 or 5.
    if (!(btmButtons.size() == 0 || btmButtons.size() > 3)) {
      rbFL.setVisibility(View.GONE);
    } else {
      if (btmButtons.size() > 0) {
        if (rbFL.getVisibility() == View.GONE) {
          rbFL.setVisibility(View.VISIBLE);
        }
      }
      // Remote mode reads the running position and built-in mode uses a fixed slot. For example,
      // with five buttons index is 1, so the label is labels[1] and the icon is icons[6].
      rbFL.setText(labels[btmButtons.size() > 0 ? index : 1]);
      setButtonIcon(rbFL, icons[btmButtons.size() > 0 ? index + 5 : 6], (int) iconSize);
      mFragments.append(R.id.rb_fenlei,
          createFragment(btmButtons.size() > 3 ? btmButtons.get(index) : null, index++));
    }
    // The tab is hidden when there are 1 or 2 remote buttons. With three buttons it takes position
    // 1, because the tab before it is hidden.
    if (!(btmButtons.size() == 0 || btmButtons.size() > 2)) {
      rbHQ.setVisibility(View.GONE);
    } else {
      if (btmButtons.size() > 0) {
        if (rbHQ.getVisibility() == View.GONE) {
          rbHQ.setVisibility(View.VISIBLE);
        }
      }
      rbHQ.setText(labels[btmButtons.size() > 0 ? index : 2]);
      setButtonIcon(rbHQ, icons[btmButtons.size() > 0 ? index + 5 : 7], (int) iconSize);

      // mainButton replaces this tab's page. Types 0 to 2 map as in createFragment, and any other
      // type falls back to the built-in web page.
      if (mainButton != null) {
        switch(mainButton.getPageType()) {
          case 0:
            rbHQ.setText(mainButton.getName() + "");
            mainButtonPage = new FreeChouFragment();
            fragments[index] = mainButtonPage;
            mFragments.append(R.id.rb_activity, mainButtonPage);
            break;
          case 1:
            rbHQ.setText(mainButton.getName() + "");
            mainButtonPage = new H5Fragment(mainButton);
            fragments[index] = mainButtonPage;
            mFragments.append(R.id.rb_activity, mainButtonPage);
            break;
          case 2:
            mainButtonPage = new H5Fragment(ApiUrls.getPddUrl(), mainButton == null ? "拼多多" : mainButton.getName());
            rbHQ.setText(mainButton == null ? "拼多多" : mainButton.getName());
            fragments[index] = mainButtonPage;
            mFragments.append(R.id.rb_activity, mainButtonPage);
            break;
          default:
            rbHQ.setText("咚咚抢");
            mainButtonPage = new H5Fragment("https://h5.shopapp.example/webview/ddq/", "");
            fragments[index] = mainButtonPage;
            mFragments.append(R.id.rb_activity, mainButtonPage);
            break;
        }
        // A remote entry occupies this slot only when there are more than two buttons, so only
        // then does the next tab move one position on.
        if (btmButtons.size() > 2) {
          index++;
        }
      } else {
        mFragments.append(R.id.rb_activity, createFragment(btmButtons.size() > 2 ? btmButtons.get(index) : null, index++));
      }
    }
    // Shown only with 0 or 5 remote buttons.
    if (!(btmButtons.size() == 0 || btmButtons.size() > 4)) {
      rbBY.setVisibility(View.GONE);
    } else {
      if (btmButtons.size() > 0) {
        if (rbBY.getVisibility() == View.GONE) {
          rbBY.setVisibility(View.VISIBLE);
        }
      }
      rbBY.setText(labels[btmButtons.size() > 0 ? index : 3]);
      setButtonIcon(rbBY, icons[btmButtons.size() > 0 ? index + 5 : 8], (int) iconSize);

      mFragments.append(R.id.rb_my,
          createFragment(btmButtons.size() > 4 ? btmButtons.get(index) : null, index++));
    }
    // Hidden only with exactly one remote button. Otherwise it is always the last position: index
    // 4 with five buttons, or size - 1 with fewer.
    if (!(btmButtons.size() == 0 || btmButtons.size() > 1)) {
      rbWD.setVisibility(View.GONE);
    } else {
      if (btmButtons.size() > 0) {
        if (rbWD.getVisibility() == View.GONE) {
          rbWD.setVisibility(View.VISIBLE);
        }
      }
      rbWD.setText(labels[btmButtons.size() > 0 ? index : 4]);
      setButtonIcon(rbWD, icons[btmButtons.size() > 0 ? index + 5 : 9], (int) iconSize);

      mFragments.append(R.id.rb_order,
          createFragment(btmButtons.size() > 1 ? btmButtons.get(index) : null, index));
      // Shows the checked tab's new fragment through onCheckedChanged, which check alone does not
      // fire for the tab already checked. A rebuild goes to the first tab; an icon reload keeps the
      // user's tab. It runs only inside the rbWD branch.
      int checkedId = group.getCheckedRadioButtonId();
      if (checkedId == R.id.rb_shouye || !loadIcons && checkedId != -1) {
        onCheckedChanged(group, checkedId);
      } else {
        group.check(R.id.rb_shouye);
      }
    }
  }

  private void handleClipboardText(String text) {
    // Only spaces are stripped for the blank check, so text made only of other whitespace still
    // opens the dialog.
    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""))) {
      return;
    }
    MessageDialog messageDialog = new MessageDialog(this, text);
    messageDialog.setListener(new ClipboardSearchListener(this, messageDialog, text));
    messageDialog.show();
  }

  /**
   * Returns {radio button, tab position}. Callers index into the result, so checkedId must be one
   * of the five tab ids.
   */
  private Object[] getButtonForId(int id) {
    switch(id) {
      case R.id.rb_shouye :
        // 首页
        return new Object[] {rbSY, 0};
      case R.id.rb_fenlei:
        // 分类
        return new Object[] {rbFL, 1};
      case R.id.rb_activity:
        // With 1 to 3 remote buttons, the middle tab sits at position 1 because the tab before it
        // is hidden. Otherwise it is position 2.
        return new Object[] {rbHQ, btmButtons.size() > 0 && btmButtons.size() < 4 ? 1 : 2};
      case R.id.rb_my:
        return new Object[] {rbBY, 3};
      case R.id.rb_order:
        // For example, with three remote buttons the last tab is position 2; in built-in mode it
        // is 4.
        return new Object[] {rbWD, btmButtons.size() > 0 ? btmButtons.size() - 1 : 4};
      default : return null;
    }
  }

  /**
   * First resets every visible button to its unchecked icon, using the same visibility rules as
   * initBtmIcon. Then it gives only the checked button its checked icon and swaps in that
   * button's fragment.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    double iconSize = bottomBarHeight * 0.5;
    int index = (int) getButtonForId(checkedId)[1];
    RadioButton button = (RadioButton) getButtonForId(checkedId)[0];
    AppLog.log("onCheckedChanged btms=" + btmButtons.size() + " index=" + index);
    // Resets only the tabs visible for this count, in order of position. For example, with three
    // buttons SY, HQ and WD get icons 5, 6 and 7; checking HQ (position 1) then sets icons[1] on
    // it.
    switch(btmButtons.size()) {
      case 1:
        setButtonIcon(rbSY, icons[5], (int) iconSize);
        break;
      case 2:
        setButtonIcon(rbSY, icons[5], (int) iconSize);
        setButtonIcon(rbWD, icons[6], (int) iconSize );
        break;
      case 3:
        setButtonIcon(rbSY, icons[5], (int) iconSize );
        setButtonIcon(rbHQ, icons[6], (int) iconSize);
        setButtonIcon(rbWD, icons[7], (int) iconSize);
        break;
      case 4:
        setButtonIcon(rbSY, icons[5], (int) iconSize);
        setButtonIcon(rbFL, icons[6], (int) iconSize );
        setButtonIcon(rbHQ, icons[7], (int) iconSize );
        setButtonIcon(rbWD, icons[8], (int) iconSize );
        break;
      default:
        setButtonIcon(rbSY, icons[5], (int) iconSize );
        setButtonIcon(rbFL, icons[6], (int) iconSize );
        setButtonIcon(rbHQ, icons[7], (int) iconSize );
        setButtonIcon(rbBY, icons[8], (int) iconSize );
        setButtonIcon(rbWD, icons[9], (int) iconSize );
        break;
    }
    setButtonIcon(button, icons[index], (int) iconSize);
    // Replace removes whatever fragment the content area held and shows the fragment mapped to the
    // checked tab.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.content, mFragments.get(checkedId))
        .commit();
  }

  private long lastBackTime = 0;

  @Override
  public void onBackPressed() {
    AppLog.log("onBackPressed() id:" + group.getCheckedRadioButtonId());
    try {
      int index = -1;
      // The checked id maps to a tab position by the same rules as getButtonForId.
      int checkedRadioButtonId = group.getCheckedRadioButtonId();
      switch(checkedRadioButtonId) {
        case R.id.rb_shouye:
          index = 0;
          break;
        case R.id.rb_fenlei:
          index = 1;
          break;
        case R.id.rb_activity:
          index = (int) getButtonForId(checkedRadioButtonId)[1];
          break;
        case R.id.rb_my:
          index = 3;
          break;
        case R.id.rb_order:
          index = (int) getButtonForId(checkedRadioButtonId)[1];
          break;
      }
      int pageType = -1;
      // A null slot means a native tab, so pageType stays -1 and nothing is cast.
      if (index != -1 && fragments[index] != null) {
        // With the built-in tabs btmButtons is empty: the stored page is the built-in web page.
        pageType = index < btmButtons.size() ? btmButtons.get(index).getPageType() : 1;
        currentFragment = fragments[index];
        // The middle tab's page type comes from mainButton when one was given, matching how
        // initBtmIcon built it.
        if (checkedRadioButtonId == R.id.rb_activity && mainButton != null) {
          pageType = mainButton.getPageType();
        }
      }
      // Web-style pages get the back key first, for example to go back in their own history;
      // returning keeps the app open.
      switch(pageType) {
        case 0:
          FreeChouFragment freeChouFragment = (FreeChouFragment) currentFragment;
          if (freeChouFragment.handleBackPressed()) {
            return;
          }
        case 1:
        case 2:
          H5Fragment h5Fragment = (H5Fragment) currentFragment;
          if (h5Fragment.handleBackPressed()) {
            return;
          }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    exitApp();
  }

  final void showTipDialog() {
    ConfirmDialog dialog = new ConfirmDialog(this);
    dialog.setListener(new GuideClickListener(this, dialog));
    dialog.show();
  }

  private void loadStartupAd() {
    TjkApi.requestHsgScreen(new HomePopupCallback(this));
  }

  private void checkClipboardOnBack() {
    int checkedId;
    if (group != null) {
      // With no radio group yet, the home tab is assumed, so the clipboard is still read.
      checkedId = group.getCheckedRadioButtonId();
    } else {
      checkedId = R.id.rb_shouye;
    }
    // Only the home, middle and fourth tabs read the clipboard.
    if ((checkedId != R.id.rb_shouye) && (checkedId != R.id.rb_activity) && (checkedId != R.id.rb_my)) {
      return;
    }
    // Debounced to once per 2000 ms. For example, resuming at 10000 and then 11500 skips the
    // second read; lastBackTime moves only when a read goes ahead.
    if (System.currentTimeMillis() - lastBackTime < 2000) {
      return;
    }
    lastBackTime = System.currentTimeMillis();
    readClipboard();
  }

  private void readClipboard() {
    Flowable.create(new FlowableOnSubscribe<String>() {
      @Override
      public void subscribe(@NonNull FlowableEmitter<String> emitter) throws Exception {
        // Empty clipboard text completes the stream without emitting, so nothing is shown.
        String content = ClipHelper.getClipboardText(MainActivity.this);
        if (!TextUtils.isEmpty(content)) {
          emitter.onNext(content);
        } else {
          emitter.onComplete();
        }
      }
    }, BackpressureStrategy.LATEST)
        .doOnNext(new Consumer<String>() {
          @Override
          public void accept(String clipboardText) throws Exception {
            try {
              // Links and one fixed short-link prefix are opened directly, before any parsing.
              if (AppLog.isLink(clipboardText) || clipboardText.startsWith("https://s.click.taobao.com")) {
                openLink(clipboardText, false);
              } else {
                clipboardText = ClipHelper.parse(clipboardText);
                // Text wrapped in the $#$#$ marker loses every marker and is shown as plain text.
                // Otherwise, a parsed result that is a link is opened instead of shown.
                if (clipboardText.startsWith("$#$#$") && clipboardText.endsWith("$#$#$")) {
                  clipboardText = clipboardText.replaceAll("\\$#\\$#\\$", "");
                } else if (AppLog.isLink(clipboardText)) {
                  openLink(clipboardText, false);
                  return;
                }
                handleClipboardText(clipboardText);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        })
        .doOnComplete(new Action() {
          @Override
          public void run() throws Exception {
          }
         })
        .observeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe();
  }

  private void onStartupHook() {
  }

  private void loadUnreadMessages() {
    // The list is replaced only when unread messages exist; the badge count is taken from whatever
    // list is then held.
    messageRepo.queryAll(messages -> {
      if (messages != null && messages.size() > 0) {
        // Unread means a state field equal to 0.
        List<MessageBean> unreads = messages.where().equalTo("state", 0).findAll();
        if (unreads != null && unreads.size() > 0) {
          unreadMessages = unreads;
        }
        unreadCount = unreadMessages.size();
        updateBadge();
        if (tangramFragment != null) {
          // The fragment may not exist yet; the null check covers that.
          tangramFragment.setUnreadCount(unreadCount);
        }
      }
    });
  }

  @Override
  public void onUnreadCountChanged(int badgeCount) {
    // Unlike loadUnreadMessages, this does not forward the count to tangramFragment.
    unreadCount = badgeCount;
    updateBadge();
  }

  private void updateBadge() {
    // The binding may not have happened yet, so the badge update is skipped until rbWD exists.
    if (rbWD != null) {
      rbWD.setUnreadMessage(unreadCount);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 3002) {
      if (data != null) {
        data.hasExtra("state");
      }
    }
  }

  static final String KEY_BTM_TEXT = "btmText";
  static final String KEY_BTM_TEXT_CHECKED = "btmTextChecked";
  private void loadBtmIcons() {

    // Positions 0 to 4 get checked icons in 0 to 4, unchecked icons in 5 to 9, and labels in 0 to
    // 4.
    for (int i = 0; i < 5; i++) {
      icons[i] = getResources().getDrawable(ICON_SELECTED_IDS[i]);
      icons[i + 5] = getResources().getDrawable(ICON_UNSELECTED_IDS[i]);
      labels[i] = getResources().getString(ICON_TEXT_IDS[i]);
    }
  }

  private void fetchBtmConfig() {
    // The reply goes to BottomButtonConfigCallback, which receives this activity.
    TjkApi.requestGet(String.format(btmUrlTemplate, AppLog.getTemplateKey()), new BottomButtonConfigCallback(this));
  }

  final void loadFeedAd() {
    if (AppLog.getAppMode(this) != 1) {
      return;
    }
    CsjAdManager adManager = CsjAdManager.getInstance(this);
    // The ad width is 80% of the screen; for example, 1080 px gives 864 px.
    adManager.loadExpressAd(0, 1, (int) (screenWidth * 0.8), new NativeExpressAdCallback(this));
  }

  // 下载完成后重新加载图标
  final synchronized void checkIconsLoaded() {
    boolean shouldReload = true;
    // For n buttons, every pair iconLoaded[k] and iconLoaded[k + 5] for k below n must be set. For
    // example, with two buttons slots 0, 5, 1 and 6 must all be true before the rebuild.
    switch(btmButtons.size()) {
      case 1:
        if (!(iconLoaded[0] && iconLoaded[5])) {
          shouldReload = false;
          break;
        }
        break;
      case 2:
        if (!(iconLoaded[0] && iconLoaded[5])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[1] && iconLoaded[6])) {
          shouldReload = false;
          break;
        }
        break;
      case 3:
        if (!(iconLoaded[0] && iconLoaded[5])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[1] && iconLoaded[6])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[2] && iconLoaded[7])) {
          shouldReload = false;
          break;
        }
        break;
      case 4:
        if (!(iconLoaded[0] && iconLoaded[5])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[1] && iconLoaded[6])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[2] && iconLoaded[7])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[3] && iconLoaded[8])) {
          shouldReload = false;
          break;
        }
        break;
      case 5:
        if (!(iconLoaded[0] && iconLoaded[5])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[1] && iconLoaded[6])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[2] && iconLoaded[7])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[3] && iconLoaded[8])) {
          shouldReload = false;
          break;
        }
        if (!(iconLoaded[4] && iconLoaded[9])) {
          shouldReload = false;
          break;
        }
    }
    if (shouldReload) {
      AppLog.log("reloadBtmIcon() true");
      // The flags are cleared before the rebuild. initBtmIcon(false) only reapplies the drawables
      // already held and starts no new downloads.
      Arrays.fill(iconLoaded, false);
      initBtmIcon(false);
    }
  }

  private void showExitConfirm() {
    TipDialog dialog = new TipDialog(this, "确定不再逛一会了吗？");
    dialog.setListener(new CloseClickListener(this, dialog));
    dialog.show();
  }

  private void exitApp() {
    // Without a loaded feed ad, the plain text confirm dialog is used.
    if (feedAd == null) {
      showExitConfirm();
    } else {
      AdExitDialog exitDialog = new AdExitDialog(this);
      exitDialog.setListener(new DialogButtonListener(this, exitDialog));
      // The listener gets the exit dialog so it can show the dialog with the rendered ad.
      CsjAdManager.getInstance(this)
          .showExpressAd(feedAd, new BannerAdListener(this, exitDialog));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The badge is refreshed on every resume, and the clipboard check follows.
    updateBadge();
    checkClipboardOnBack();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // messageRepo is created in onInitView, so it can still be null if the activity ends before
    // then.
    if (messageRepo != null) {
      messageRepo.close();
    }
  }

  protected void openLink(String link, boolean background) {
    // The callback keeps the link so it can act on the link reply.
    LinkApi.requestLink(link, background, new SearchCallback(this, link));
  }
}
