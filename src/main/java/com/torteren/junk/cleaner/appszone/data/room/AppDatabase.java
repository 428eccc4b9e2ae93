/*
 * Abstract database that exposes the notification DAO.
 */
package com.torteren.junk.cleaner.appszone.data.room;

import dao.NotificationDao;

import v3.b0_2;

public abstract class AppDatabase extends b0_2 {

    public abstract NotificationDao notificationDao();
}
