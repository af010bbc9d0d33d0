package com.cysavio.secureapp.data.source.local.db.security

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.BurglarInfo
import unnamed.DateTimeConverter3

/**
 * The intruder ("burglar") photo records: which photo file was taken when. Built by
 * SecurityDatabaseFactory; SecurityDatabase_Impl is its Room implementation.
 */
@Database(entities = [BurglarInfo::class], version = 1, exportSchema = false)
@TypeConverters(DateTimeConverter3::class)
abstract class SecurityDatabase : RoomDatabase() {

    abstract fun burglarInfoDao(): BurglarInfoDao
}
