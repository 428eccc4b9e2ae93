package com.torteren.junk.cleaner.appszone.data.data_source.room;

import androidx.room.RoomDatabase;

import unnamed.CompressedImageDao;
import unnamed.DaoHolder;
import unnamed.LifecycleHolder;

/**
 * Database schema root ("app_Db"); each DAO is exposed through an abstract getter. Tables:
 * CompressedImage (recently compressed photos), NotificationModel (notifications hidden by the
 * blocker) and LockedApps (apps behind the pattern lock).
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CompressedImageDao compressedImageDao();

    public abstract LifecycleHolder notificationBlockerDao();

    public abstract DaoHolder lockedAppsDao();
}
