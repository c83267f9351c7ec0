/*
 * The home list page: it gives its title and fetches its goods through the first-page API call,
 * whose answer goes through the given ConfigCallback.
 */
package com.alraro.qhr.main;

import com.alraro.qhr.core.api.TjkApi;
import com.alraro.qhr.core.base.BaseListFragment;
import com.alraro.qhr.core.net.callback.ConfigCallback;

/** The home page: the first page's goods. */
public class MainFragment extends BaseListFragment {
    public MainFragment() {
        super(true);
    }

    @Override
    protected String getTitle() {
        return "首页";
    }

    @Override
    protected void request(ConfigCallback callback) {
        TjkApi.requestFirstPageHelps(0, callback);
    }
}
