/*
 * Concrete database behind AppDatabase: d builds the tracker for the NotificationModel table, e
 * builds the open helper from the given config, f and h report no auto-migrations or specs, and
 * notificationDao creates one shared NotificationDao on first use.
 */
package com.torteren.junk.cleaner.appszone.data.room;

import android.content.Context;

import dao.NotificationDao;

import gb.i0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l4.y_2;

import v3.d0_2;
import v3.g_2;
import v3.q_2;

import z3.d_2;
import z3.f_2;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile NotificationDao _notificationDao;

    @Override
    public final q_2 d() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        return new q_2(this, shadowTablesMap, viewTables, "notification_blocker", "NotificationModel");
    }

    @Override
    public final f_2 e(g_2 config) {
        d0_2 openHelperCallback = new d0_2(config, new y_2(this, 1, 1), "53f2780e7dee91d7ca8818250541cd06",
                "f7bd4476d25e12b1bf7dfbc1bd43fa14");
        Context context = config.a;
        i0_2.h("context", context);
        String name = config.b;
        d_2 helperConfiguration = new d_2(context, name, openHelperCallback, false, false);
        // Helper creation is delegated to the factory held in config.c.
        return config.c.b(helperConfiguration);
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final Set h() {
        return new HashSet<>();
    }

    @Override
    public final Map i() {
        HashMap typeConverters = new HashMap<>();
        // NotificationDao is mapped to an empty list, declaring it needs no type converters.
        typeConverters.put(NotificationDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final NotificationDao notificationDao() {
        // Fast path without locking; the field is volatile, so a DAO built by another thread is
        // seen fully constructed.
        if (_notificationDao != null) {
            return _notificationDao;
        }
        synchronized (this) {
            // Checked again inside the lock so that two racing threads cannot both create a DAO.
            if (_notificationDao == null) {
                _notificationDao = new NotificationDao(this);
            }
            return _notificationDao;
        }
    }
}
