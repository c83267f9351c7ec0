package com.alraro.qhr.core.data;

import com.alraro.qhr.core.bean.MessageBean;

import io.realm.Realm;

/** The message store, kept in the default Realm. */
public class MessageRepository implements RealmHolder {
    private Realm realm;

    /** Answers all messages at once, on the calling thread. */
    @Override
    public void queryAll(QueryCallback cb) {
        if (realm == null) realm = Realm.getDefaultInstance();
        cb.onResult(realm.where(MessageBean.class).findAll());
    }

    @Override
    public void close() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
