/*
 * A ranking list page whose tab flag comes from its creator. request hands the given
 * ConfigCallback to the rank list call, which reads the server's answer.
 */
package com.alraro.qhr.main;

import com.alraro.qhr.core.api.TjkApi;
import com.alraro.qhr.core.base.BaseListFragment;
import com.alraro.qhr.core.net.callback.ConfigCallback;

/** The goods ranking page. */
public class RankListFragment extends BaseListFragment {
    public RankListFragment(boolean isTab) {
        super(isTab);
    }

    @Override
    protected String getTitle() {
        return "排行榜";
    }

    @Override
    protected void request(ConfigCallback callback) {
        TjkApi.requestHdkRankList(0, 1, callback);
    }
}
