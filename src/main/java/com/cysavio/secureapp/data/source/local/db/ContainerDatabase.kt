package com.cysavio.secureapp.data.source.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.CacheEntry
import unnamed.ContainerItemTypeConverter
import unnamed.DateTimeConverter3
import unnamed.FileContainerItemEntity
import unnamed.FileDao
import unnamed.KeyValueStore
import unnamed.PasswordDao
import unnamed.SearchKeyValue

/**
 * The local container: its metadata (key/value rows), the encrypted container items (passwords,
 * notes, cards, meta) and the files-vault items. ContainerDatabase_Impl is its Room implementation.
 */
@Database(entities = [SearchKeyValue::class, CacheEntry::class, FileContainerItemEntity::class], version = 1, exportSchema = false)
@TypeConverters(ContainerItemTypeConverter::class, DateTimeConverter3::class)
abstract class ContainerDatabase : RoomDatabase() {

    abstract fun metadataDao(): KeyValueStore

    abstract fun containerItemsDao(): PasswordDao

    abstract fun filesDao(): FileDao

    companion object {

        private const val DATABASE_NAME = "container_database"

        @Volatile
        private var instance: ContainerDatabase? = null

        @Volatile
        private var instanceContext: Context? = null

        /**
         * The one database of the application (of the process), opened over the application
         * context on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): ContainerDatabase =
            instance?.takeIf { instanceContext === context.applicationContext } ?: synchronized(this) {
                instance?.takeIf { instanceContext === context.applicationContext }
                    ?: Room.databaseBuilder(context.applicationContext, ContainerDatabase::class.java, DATABASE_NAME)
                        .build()
                        .also { instance = it; instanceContext = context.applicationContext }
            }
    }
}
