// Stand-in for Realm Java (io.realm.RealmConfiguration): a file name under the app's files dir, its schema version, module and migration.
package io.realm;

import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {

    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final RealmProxyMediator schemaMediator;

    RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.schemaMediator = builder.mediator;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }

    public static class Builder {
        private String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private RealmProxyMediator mediator;

        public Builder name(String filename) {
            // Null or empty names are stored as given here, while Realm throws
            // IllegalArgumentException.
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // Negative versions are accepted here, while Realm throws IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            // Both UI-thread flags are ignored here; in Realm they decide whether the UI thread
            // may run queries and writes.
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        /**
         * Like Realm, takes the generated mediator io.realm.<ModuleSimpleName>Mediator of the module.
         */
        public Builder modules(Object baseModule) {
            String mediatorName = "io.realm." + baseModule.getClass().getSimpleName() + "Mediator";
            try {
                this.mediator = (RealmProxyMediator) Class.forName(mediatorName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not find " + mediatorName, e);
            }
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            // Realm falls back to its default module when modules() was never called; this stub
            // requires one.
            if (mediator == null) {
                throw new IllegalStateException("A module must be set with modules()");
            }
            return new RealmConfiguration(this);
        }
    }
}
