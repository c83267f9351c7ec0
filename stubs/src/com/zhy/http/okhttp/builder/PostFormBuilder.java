// Stand-in for okhttp-utils' PostFormBuilder: a POST with the parameters as a form body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Merges into the earlier params, where the real builder replaces the whole map with this one.
     */
    public PostFormBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), value(e.getValue()));
        }
        return new RequestCall(new Request.Builder().url(urlBuilder().build()).post(form.build()).build());
    }
}
