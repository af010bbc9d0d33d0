package com.cysavio.secureapp.data.source.local.db.security

import io.reactivex.rxjava3.core.Flowable
import unnamed.BurglarInfo

/**
 * The intruder photo records of SecurityDatabase. A record saved with id 0 gets the next free id.
 */
interface BurglarInfoDao {

    fun insert(info: BurglarInfo)

    fun observeAll(): Flowable<List<BurglarInfo>>

    fun deleteByFileName(fileName: String)

    fun clear()
}
