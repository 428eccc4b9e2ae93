package com.torteren.junk.cleaner.appszone.data.data_source.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CompressedImageDao;
import unnamed.DaoHolder;
import unnamed.LifecycleHolder;
import unnamed.SourceBufferHolder;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile SourceBufferHolder _compressedImageDao;

    public volatile LifecycleHolder _notificationBlockerDao;

    public volatile DaoHolder _lockedAppsDao;

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The three tables are tracked for invalidation, so flows over them re-query on change;
        // there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "CompressedImage", "NotificationModel", "LockedApps");
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The two hashes identify the schema version; opening a file whose stored hash differs
        // goes through the callback's validation and migration path.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `CompressedImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `originalSize` INTEGER NOT NULL, `compressedSize` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LockedApps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LockedApps_packageName` ON `LockedApps` (`packageName`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c1d0a3e5b9f42e6a8d3c1b7f0e2a9d4')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `CompressedImage`");
                db.execSQL("DROP TABLE IF EXISTS `NotificationModel`");
                db.execSQL("DROP TABLE IF EXISTS `LockedApps`");
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columnsCompressed = new HashMap<>(6);
                columnsCompressed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCompressed.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCompressed.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCompressed.put("originalSize", new TableInfo.Column("originalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCompressed.put("compressedSize", new TableInfo.Column("compressedSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCompressed.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infoCompressed = new TableInfo("CompressedImage", columnsCompressed, new HashSet<>(0), new HashSet<>(0));
                TableInfo existingCompressed = TableInfo.read(db, "CompressedImage");
                if (!infoCompressed.equals(existingCompressed)) {
                    return new RoomOpenHelper.ValidationResult(false, "CompressedImage(unnamed.CompressedImage).\n Expected:\n" + infoCompressed + "\n Found:\n" + existingCompressed);
                }
                HashMap<String, TableInfo.Column> columnsNotification = new HashMap<>(6);
                columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsNotification.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsNotification.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsNotification.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infoNotification = new TableInfo("NotificationModel", columnsNotification, new HashSet<>(0), new HashSet<>(0));
                TableInfo existingNotification = TableInfo.read(db, "NotificationModel");
                if (!infoNotification.equals(existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationModel(unnamed.TaskArgs).\n Expected:\n" + infoNotification + "\n Found:\n" + existingNotification);
                }
                HashMap<String, TableInfo.Column> columnsLocked = new HashMap<>(2);
                columnsLocked.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsLocked.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.Index> indicesLocked = new HashSet<>(1);
                indicesLocked.add(new TableInfo.Index("index_LockedApps_packageName", true, Collections.singletonList("packageName"), Collections.singletonList("ASC")));
                TableInfo infoLocked = new TableInfo("LockedApps", columnsLocked, new HashSet<>(0), indicesLocked);
                TableInfo existingLocked = TableInfo.read(db, "LockedApps");
                if (!infoLocked.equals(existingLocked)) {
                    return new RoomOpenHelper.ValidationResult(false, "LockedApps(unnamed.LockedAppParams).\n Expected:\n" + infoLocked + "\n Found:\n" + existingLocked);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7c1d0a3e5b9f42e6a8d3c1b7f0e2a9d4", "c2e8b5f1a7d94e03b6a1f8c3d5e7b920");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelperCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `CompressedImage`");
            db.execSQL("DELETE FROM `NotificationModel`");
            db.execSQL("DELETE FROM `LockedApps`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is always empty.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        // None of the DAOs needs type converters, hence the empty lists.
        typeConverters.put(CompressedImageDao.class, Collections.emptyList());
        typeConverters.put(LifecycleHolder.class, Collections.emptyList());
        typeConverters.put(DaoHolder.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public SourceBufferHolder compressedImageDao() {
        // Double-checked locking: the volatile field allows a lock-free read once set, and the
        // synchronized block ensures only one instance is ever created.
        if (_compressedImageDao != null) {
            return _compressedImageDao;
        }
        synchronized (this) {
            if (_compressedImageDao == null) {
                _compressedImageDao = new SourceBufferHolder(this);
            }
            return _compressedImageDao;
        }
    }

    @Override
    public LifecycleHolder notificationBlockerDao() {
        if (_notificationBlockerDao != null) {
            return _notificationBlockerDao;
        }
        synchronized (this) {
            if (_notificationBlockerDao == null) {
                _notificationBlockerDao = new LifecycleHolder(this);
            }
            return _notificationBlockerDao;
        }
    }

    @Override
    public DaoHolder lockedAppsDao() {
        if (_lockedAppsDao != null) {
            return _lockedAppsDao;
        }
        synchronized (this) {
            if (_lockedAppsDao == null) {
                _lockedAppsDao = new DaoHolder(this);
            }
            return _lockedAppsDao;
        }
    }
}
