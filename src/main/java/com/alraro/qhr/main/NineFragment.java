/*
 * A goods list page whose tab flag is chosen by its creator, unlike the home page's fixed true. It
 * fetches the nine list through the given ConfigCallback.
 */
package com.alraro.qhr.main;

import com.alraro.qhr.core.api.TjkApi;
import com.alraro.qhr.core.base.BaseListFragment;
import com.alraro.qhr.core.net.callback.ConfigCallback;

/** The 9.9 goods page. */
public class NineFragment extends BaseListFragment {
    public NineFragment(boolean isTab) {
        super(isTab);
    }

    @Override
    protected String getTitle() {
        return "9块9";
    }

    @Override
    protected void request(ConfigCallback callback) {
        TjkApi.requestNineList(1, 20, "0", callback);
    }
}
