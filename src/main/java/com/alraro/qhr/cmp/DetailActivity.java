/*
 * Parses the product JSON from the launching intent and fills the name, price and item id text
 * views of the detail layout.
 */
package com.alraro.qhr.cmp;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alraro.qhr.core.R;
import com.alraro.qhr.core.bean.WareBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** Shows the product passed as JSON in extra "data". */
public class DetailActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_detail);
        // The extra must hold a product JSON object, because ware is used below with no null
        // check.
        WareBean ware = JSON.parseObject(getIntent().getStringExtra("data"), WareBean.class);
        ((TextView) findViewById(R.id.detail_name)).setText(ware.getSname());
        ((TextView) findViewById(R.id.detail_price)).setText(ware.getPrice());
        ((TextView) findViewById(R.id.detail_itemid)).setText(ware.getItemid());
    }
}
