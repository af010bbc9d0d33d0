package unnamed

import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import java.io.File

/**
 * The FileStorage of the intruder photos: the records live in SecurityDatabase, the photo files
 * in FileCache's burglar photo folder (getCacheDir). Writes run on the given scheduler.
 */
class IntruderPhotoStorage(
    private val burglarInfoDao: BurglarInfoDao,
    private val fileCache: FileCache,
    private val scheduler: Scheduler
) : FileStorage {

    override fun saveFile(info: BurglarInfo): Completable =
        Completable.fromAction { burglarInfoDao.insert(info) }
            .subscribeOn(scheduler)

    /**
     * Newest first; emits again whenever a record is saved or deleted.
     */
    override fun listFiles(): Flowable<List<BurglarInfo>> = burglarInfoDao.observeAll()

    /**
     * Removes the record and its photo file.
     */
    override fun deleteFile(fileName: String): Completable =
        Completable.fromAction {
            burglarInfoDao.deleteByFileName(fileName)
            File(fileCache.getCacheDir(), fileName).delete()
        }.subscribeOn(scheduler)

    /**
     * Removes every record and the whole photo folder.
     */
    override fun clear(): Completable =
        Completable.fromAction {
            burglarInfoDao.clear()
            fileCache.removeExpired()
        }.subscribeOn(scheduler)
}
