package com.alraro.qhr.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alraro.qhr.core.R;
import com.alraro.qhr.core.net.callback.ConfigCallback;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/** A titled page listing one field of each element of a server list answer; errors show in the title. */
public abstract class BaseListFragment extends RxFragment {
    /** Shown as a bottom tab. */
    protected final boolean isTab;

    protected BaseListFragment(boolean isTab) {
        this.isTab = isTab;
    }

    protected abstract String getTitle();

    protected abstract void request(ConfigCallback callback);

    /** The field shown for each element. */
    protected String getKey() {
        return "title";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_list, container, false);
        ((TextView) view.findViewById(R.id.list_title)).setText(getTitle());
        request(new ConfigCallback() {
            @Override
            public void onSuccess(String data) {
                // The view is gone once the page is removed; a late answer is dropped.
                if (getView() != null) {
                    showList((ListView) getView().findViewById(R.id.list_view), data, getKey());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                if (getView() != null) {
                    ((TextView) getView().findViewById(R.id.list_title)).setText(e.getMessage());
                }
            }
        });
        return view;
    }

    /** Shows the key field of each element of the JSON array data in list. */
    public static void showList(ListView list, String data, String key) {
        JSONArray array = JSON.parseArray(data);
        List<String> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            items.add(array.getJSONObject(i).getString(key));
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, items));
    }
}
