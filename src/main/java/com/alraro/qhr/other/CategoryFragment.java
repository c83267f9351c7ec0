/*
 * A category tab page that lists the super classify answer through the base list page. It fixes
 * its tab flag to true and overrides getKey with "name", which the other list pages here leave
 * alone.
 */
package com.alraro.qhr.other;

import com.alraro.qhr.core.api.TjkApi;
import com.alraro.qhr.core.base.BaseListFragment;
import com.alraro.qhr.core.net.callback.ConfigCallback;

/** The category page: the names of the top categories. */
public class CategoryFragment extends BaseListFragment {
    public CategoryFragment() {
        super(true);
    }

    @Override
    protected String getTitle() {
        return "分类";
    }

    @Override
    protected String getKey() {
        return "name";
    }

    @Override
    protected void request(ConfigCallback callback) {
        TjkApi.requestSuperClassify(callback);
    }
}
