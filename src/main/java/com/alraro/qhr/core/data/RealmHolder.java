package com.alraro.qhr.core.data;

import com.alraro.qhr.core.bean.MessageBean;

import io.realm.RealmResults;

/** A store backed by a Realm it opens itself and closes in close(). */
public interface RealmHolder {
    interface QueryCallback {
        void onResult(RealmResults<MessageBean> messages);
    }

    void queryAll(QueryCallback cb);

    void close();
}
