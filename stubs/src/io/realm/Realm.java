// Stand-in for Realm (whose real library needs Android-only native code): an in-memory store per configuration.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    /**
     * Stores live only in memory, keyed by path, so data is lost with the process, unlike Realm,
     * which persists to the file.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    static String directory;
    private static RealmConfiguration defaultConfig;
    private final Store store;
    private boolean closed;

    private static class Store {
        final List<RealmModel> objects = new ArrayList<>();
        long version;
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        directory = context.getFilesDir().getPath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfig = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfig == null) throw new IllegalStateException("no default configuration");
        RealmConfiguration config = defaultConfig;
        Store store = STORES.get(config.path);
        if (store == null) {
            store = new Store();
            store.version = config.schemaVersion;
            STORES.put(config.path, store);
        } else if (store.version < config.schemaVersion) {
            if (config.migration != null) {
                config.migration.migrate(new DynamicRealm(), store.version, config.schemaVersion);
            } else if (config.deleteIfMigrationNeeded) {
                store.objects.clear();
            }
            store.version = config.schemaVersion;
        }
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        List<E> items = new ArrayList<>();
        synchronized (store) {
            check();
            for (RealmModel o : store.objects) {
                if (clazz.isInstance(o)) items.add(clazz.cast(o));
            }
        }
        return new RealmQuery<>(items);
    }

    /**
     * No write transaction is needed here, whereas Realm throws IllegalStateException when
     * inserting outside one.
     */
    public void insert(RealmModel object) {
        synchronized (store) {
            check();
            store.objects.add(object);
        }
    }

    public void close() {
        closed = true;
    }

    private void check() {
        if (closed) throw new IllegalStateException("Realm is closed");
    }
}
