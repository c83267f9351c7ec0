package com.alraro.qhr.core.db;

import com.alraro.qhr.core.util.AppLog;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/** Realm schema migration; schema version 1 has nothing to migrate yet. */
public class DbMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        AppLog.log("realm migrate " + oldVersion + " -> " + newVersion + ": nothing to change");
    }
}
