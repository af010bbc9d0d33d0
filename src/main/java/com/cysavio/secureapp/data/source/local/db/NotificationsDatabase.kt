package com.cysavio.secureapp.data.source.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.DateTimeConverter3
import unnamed.ItemStore
import unnamed.ItemTypeConverter
import unnamed.NotificationEntity

/**
 * The in-app notifications (one row per notification type with its counters).
 * NotificationsDatabase_Impl is its Room implementation.
 */
@Database(entities = [NotificationEntity::class], version = 1, exportSchema = false)
@TypeConverters(ItemTypeConverter::class, DateTimeConverter3::class)
abstract class NotificationsDatabase : RoomDatabase() {

    abstract fun notifications(): ItemStore

    companion object {

        private const val DATABASE_NAME = "notifications_database"

        @Volatile
        private var instance: NotificationsDatabase? = null

        @Volatile
        private var instanceContext: Context? = null

        /**
         * The one database of the application (of the process), opened over the application
         * context on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): NotificationsDatabase =
            instance?.takeIf { instanceContext === context.applicationContext } ?: synchronized(this) {
                instance?.takeIf { instanceContext === context.applicationContext }
                    ?: Room.databaseBuilder(context.applicationContext, NotificationsDatabase::class.java, DATABASE_NAME)
                        .build()
                        .also { instance = it; instanceContext = context.applicationContext }
            }
    }
}
