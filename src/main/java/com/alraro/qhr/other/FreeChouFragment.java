/*
 * Shows the free-draw web page in an H5Fragment, under a fixed tab title.
 */
package com.alraro.qhr.other;

import com.alraro.qhr.cmp.H5Fragment;
import com.alraro.qhr.core.util.ApiUrls;

/** The free-draw web page. */
public class FreeChouFragment extends H5Fragment {
    public FreeChouFragment() {
        super(ApiUrls.getFreeChouUrl(), "免费抽");
    }
}
