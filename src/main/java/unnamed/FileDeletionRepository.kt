/*
 * Deletes a batch of files by name, converting each name with toScfFileName first.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable


class FileDeletionRepository(private val fileDataSource: FileCache) : BatchCompletable<String> {

    override fun execute(files: List<String>): Completable {
        // No file is touched until subscription, and the first delete that throws stops the rest
        // and errors the Completable.
        return Completable.fromAction {
            files.forEach {
                val scfFileName = FileNameUtils.toScfFileName(it)
                fileDataSource.deleteFile(scfFileName)
            }
        }
    }
}
