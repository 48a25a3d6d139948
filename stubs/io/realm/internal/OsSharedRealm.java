// Stand-in for Realm Java (io.realm.internal.OsSharedRealm): one file's tables, held in memory and saved to the file on commit.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public final class OsSharedRealm {

    private static final Map<String, OsSharedRealm> instances = new HashMap<>();

    // One lock per file: a write transaction holds it from begin to commit or cancel, reads take it briefly.
    final ReentrantLock lock = new ReentrantLock();
    private final File file;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private long schemaVersion = -1;
    private long version;
    private volatile long changeCount;
    private volatile Thread writer;

    private OsSharedRealm(File file) {
        this.file = file;
    }

    /**
     * The same instance for every open of one file in this process; the file is read on the first open.
     */
    public static OsSharedRealm getInstance(File file) {
        synchronized (instances) {
            OsSharedRealm sharedRealm = instances.get(file.getAbsolutePath());
            if (sharedRealm == null) {
                sharedRealm = new OsSharedRealm(file);
                sharedRealm.load();
                instances.put(file.getAbsolutePath(), sharedRealm);
            }
            return sharedRealm;
        }
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    /**
     * -1 for a file that has never been written.
     */
    public long getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * A Long here; Realm returns a VersionID.
     */
    public Long getVersionID() {
        return version;
    }

    /**
     * Grows with every change of a row, so that results can tell when to run their query again.
     */
    public long getChangeCount() {
        return changeCount;
    }

    void changed() {
        changeCount++;
    }

    public Table getTable(String className) {
        lock.lock();
        try {
            Table table = tables.get(className);
            if (table == null) {
                throw new IllegalArgumentException("The class " + className + " doesn't exist in this Realm.");
            }
            return table;
        } finally {
            lock.unlock();
        }
    }

    public boolean hasTable(String className) {
        lock.lock();
        try {
            return tables.containsKey(className);
        } finally {
            lock.unlock();
        }
    }

    public Table createTable(String className) {
        lock.lock();
        try {
            Table table = tables.get(className);
            if (table == null) {
                table = new Table(this, className);
                tables.put(className, table);
            }
            return table;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Creates the table of a model and adds the columns it lacks. Returns true if anything was added.
     */
    public boolean addTable(OsObjectSchemaInfo expected) {
        lock.lock();
        try {
            boolean added = !tables.containsKey(expected.getClassName());
            Table table = createTable(expected.getClassName());
            for (int i = 0; i < expected.names.size(); i++) {
                if (!table.hasColumn(expected.names.get(i))) {
                    table.addColumn(expected.names.get(i), expected.types.get(i), expected.required.get(i));
                    added = true;
                }
            }
            return added;
        } finally {
            lock.unlock();
        }
    }

    public OsSchemaInfo getSchemaInfo() {
        lock.lock();
        try {
            List<OsObjectSchemaInfo> infos = new ArrayList<>();
            for (Table table : tables.values()) {
                infos.add(table.columns);
            }
            return new OsSchemaInfo(infos);
        } finally {
            lock.unlock();
        }
    }

    public boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    public void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Other threads that read any table wait on this lock until commit or cancel, unlike Realm,
     * where readers keep seeing the last committed version.
     */
    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        lock.lock();
        writer = Thread.currentThread();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            for (Table table : tables.values()) {
                table.commit();
            }
            version++;
            save();
        } finally {
            writer = null;
            lock.unlock();
        }
    }

    /**
     * Only rows are put back; tables and columns added in the transaction stay, unlike Realm,
     * which rolls back schema changes too.
     */
    public void cancelTransaction() {
        checkInTransaction();
        try {
            boolean rolledBack = false;
            for (Table table : tables.values()) {
                rolledBack |= table.rollback();
            }
            if (rolledBack) {
                changed();
            }
        } finally {
            writer = null;
            lock.unlock();
        }
    }

    /**
     * Writes every table with Java serialization to a temporary file moved over the original, not
     * in Realm's own file format, so files made by Realm itself can't be read here.
     */
    private void save() {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create the directory of " + getPath());
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeLong(schemaVersion);
            out.writeInt(tables.size());
            for (Table table : tables.values()) {
                List<String> types = new ArrayList<>();
                for (RealmFieldType type : table.columns.types) {
                    types.add(type.name());
                }
                out.writeUTF(table.getName());
                out.writeObject(new ArrayList<>(table.columns.names));
                out.writeObject(types);
                out.writeObject(new ArrayList<>(table.columns.required));
                out.writeLong(table.nextKey);
                out.writeObject(table.rows);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + getPath(), e);
        }
        try {
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + getPath(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            schemaVersion = in.readLong();
            int tableCount = in.readInt();
            for (int t = 0; t < tableCount; t++) {
                Table table = createTable(in.readUTF());
                List<String> names = (List<String>) in.readObject();
                List<String> types = (List<String>) in.readObject();
                List<Boolean> required = (List<Boolean>) in.readObject();
                for (int i = 0; i < names.size(); i++) {
                    table.columns.add(names.get(i), RealmFieldType.valueOf(types.get(i)), required.get(i));
                }
                table.nextKey = in.readLong();
                table.rows.putAll((TreeMap<Long, Object[]>) in.readObject());
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + getPath(), e);
        }
    }
}
