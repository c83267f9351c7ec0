/*
 * Shows the search keyword as the page title, asks the server for matching goods and lists each
 * result's title field. On failure the error message replaces the title.
 */
package com.alraro.qhr.cmp;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alraro.qhr.core.R;
import com.alraro.qhr.core.api.TjkApi;
import com.alraro.qhr.core.base.BaseListFragment;
import com.alraro.qhr.core.net.callback.ConfigCallback;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** Lists the titles of the goods found for extra "keyword". */
public class SearchActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        String keyword = getIntent().getStringExtra("keyword");
        final TextView title = findViewById(R.id.list_title);
        final ListView list = findViewById(R.id.list_view);
        title.setText(keyword);
        // The callbacks run later and use title and list directly, so both are captured as final
        // locals.
        TjkApi.requestKeywordItems(1, keyword, -1, new ConfigCallback() {
            @Override
            public void onSuccess(String data) {
                // Reuses the list page's parser, so the same JSON array format as BaseListFragment
                // is expected.
                BaseListFragment.showList(list, data, "title");
            }

            @Override
            public void onError(int code, Exception e) {
                title.setText(e.getMessage());
            }
        });
    }
}
