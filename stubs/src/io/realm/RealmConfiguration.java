// Stand-in for Realm's RealmConfiguration: file name, schema version and migration settings.
package io.realm;

public class RealmConfiguration {
    final String path;
    final long schemaVersion;
    final boolean deleteIfMigrationNeeded;
    final RealmMigration migration;

    private RealmConfiguration(Builder b) {
        path = Realm.directory + "/" + b.name;
        schemaVersion = b.schemaVersion;
        deleteIfMigrationNeeded = b.deleteIfMigrationNeeded;
        migration = b.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;
        private RealmMigration migration;

        public Builder() {
            if (Realm.directory == null) throw new IllegalStateException("call Realm.init(Context) first");
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Negative versions are accepted here; Realm's builder throws IllegalArgumentException for
         * them.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
