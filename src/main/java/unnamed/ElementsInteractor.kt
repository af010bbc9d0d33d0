/*
 * Use-case layer over the elements repository for folders and photos: reads pass straight through,
 * while each mutating call returns a Completable that calls syncInteractor.startSyncWithSubCheck
 * on success. Side effects are chained with doOnComplete, so they run only after the repository
 * operation completes, are skipped on error, and happen only once someone subscribes. Listing and
 * search go through getPhotos, which keeps folders for a root listing with no query and photos
 * otherwise. Leading whitespace is trimmed before create or rename, and photo renames containing a
 * slash are rejected.
 */
package unnamed

import com.cysavio.secureapp.domain.models.exceptions.FileNameNotValidException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

class ElementsInteractor(
    private val offerNotificationInteractor: OfferNotificationInteractor,
    private val elementsRepository: ElementsRepositoryApi,
    private val resourcesRepository: Clock,
    private val syncInteractor: Logger
) {

    fun getOrderType(folderId: String?): Observable<SortOrder2> = elementsRepository.getFileOrderType(folderId)

    fun setOrderType(folderId: String?, folderType: SortOrder2): Completable {
        return elementsRepository.setFileOrder(folderId, folderType)
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
    }

    fun setFolderStyle(color: String, shirt: String?, id: String): Completable {
        return elementsRepository.setShirtColor(color, shirt, id)
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
    }

    fun getPhoto(id: String): Observable<PhotoElement> = elementsRepository.getPhoto(id)

    fun observeFolder(id: String): Observable<ElementInfo> = elementsRepository.getElement(id)

    fun getFolder(folderId: String): Observable<FolderElement> = elementsRepository.getFolder(folderId)

    fun addFolder(name: String, folderId: String?): Completable {
        // The value emitted by randomId becomes the new folder's color argument; ignoreElement
        // drops createFolder's result so only completion matters.
        return resourcesRepository.randomId()
            .flatMap { color -> createFolderRequest(name, folderId, color) }
            .ignoreElement()
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
    }

    fun editPhoto(name: String, id: String): Completable {
        // Validation runs inside Single.fromCallable, so a name with '/' fails the chain with
        // FileNameNotValidException before renameFile is called and no sync starts; trimStart is
        // applied only afterwards.
        return validateFileName(name)
            .flatMapCompletable { renameRequest(name, id) }
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
    }

    fun moveFiles(folderId: String, fileIds: Collection<String>): Completable {
        return elementsRepository.moveFiles(folderId, fileIds)
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
    }

    fun deleteFolder(element: FolderElement): Completable {
        return elementsRepository.deleteFolder(element)
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
    }

    fun editFolderName(name: String, id: String): Completable {
        // Folder names skip the slash check; only leading whitespace is removed, e.g. "  Trips "
        // becomes "Trips ".
        return elementsRepository.renameFolder(name.trimStart(), id)
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
    }

    fun deletePhoto(photoElement: PhotoElement): Completable {
        // The three hooks run in order on success: sync, the deleted-photo notification, then a
        // notification refresh.
        return elementsRepository.deletePhoto(photoElement)
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
            .doOnComplete(offerNotificationInteractor::notifyPhotoDeleted)
            .doOnComplete(offerNotificationInteractor::forceRefresh)
    }

    fun deleteElements(elements: Collection<FileItem>): Completable {
        // Items that are not PhotoElement, such as folders, are dropped; each photo then goes
        // through deletePhoto, so sync and notifications fire once per photo. The first error
        // fails the whole Completable, and an empty collection completes immediately.
        return Observable.fromIterable(elements)
            .filter { isPhoto(it) }
            .cast(PhotoElement::class.java)
            .flatMapCompletable(this::deletePhoto)
    }

    private fun validateFileName(name: String): Single<String> {
        return Single.fromCallable { ensureValidName(name) }
    }

    fun uploadFiles(
        uris: List<String>,
        folderId: String?,
        imageType: ImageType?,
        mediaType: MediaType,
        progressInfo: PublishSubject<FileProgress>,
        totalProgressInfo: PublishSubject<FileProgress>
    ): Completable {
        // On success: sync, then the upload count (the number of uris passed in) and finished
        // notice, then a refresh.
        return elementsRepository.addFiles(uris, folderId, imageType, mediaType, progressInfo, totalProgressInfo)
            .doOnComplete(syncInteractor::startSyncWithSubCheck)
            .doOnComplete { notifyUploadFinished(uris) }
            .doOnComplete(offerNotificationInteractor::forceRefresh)
    }

    fun getFolders(): Flowable<List<FileItem>> {
        // A null folder and null query make filterElements keep only FolderElement items.
        return getPhotos(null, null)
    }

    /**
     * An empty-string folderId is non-null, so the filter keeps only photos, even when searchQuery
     * is null or empty.
     */
    fun searchPhotos(searchQuery: String?): Flowable<List<FileItem>> = getPhotos("", searchQuery)

    /**
     * The name the photo list's rename uses for editPhoto.
     */
    fun editPhotoName(name: String, id: String): Completable = editPhoto(name, id)

    /**
     * The names the other tabs' global searches (search) and the document and search screens
     * (prepareFiles) use.
     */
    fun search(searchQuery: String?): Flowable<List<FileItem>> = searchPhotos(searchQuery)

    fun prepareFiles(element: PhotoElement, subject: PublishSubject<FileProgress>? = null): Single<List<String>> =
        getPhotoPaths(element, subject)

    fun getPhotoPaths(photoElement: PhotoElement, progressSubject: PublishSubject<FileProgress>? = null):
        Single<List<String>> {
            // Without a caller subject, progress goes to a new PublishSubject that no code here
            // observes; total progress always does.
            return elementsRepository.exportPhotos(listOf(photoElement), progressSubject ?: PublishSubject.create(), PublishSubject.create())
        }

    fun getElementPaths(
        elements: Collection<FileItem>,
        progressSubject: PublishSubject<FileProgress>,
        totalProgressInfo: PublishSubject<FileProgress>
    ): Single<List<String>> = elementsRepository.exportPhotos(elements, progressSubject, totalProgressInfo)

    fun getAllPhotos(): Flowable<List<FileItem>> {
        return elementsRepository.getAllElements()
    }

    /**
     * Only the first emission is used: its PhotoElement entries are counted, and if the stream
     * completes without emitting, the Single fails with NoSuchElementException.
     */
    fun getAllPhotosCount(): Single<Long> = elementsRepository.getAllElements()
        .map { countPhotosInList(it).toLong() }
        .firstOrError()

    /**
     * Loads the elements for a folder and search query and keeps either its folders or its photos.
     * @param folderId folder id
     * @param searchQuery search query
     */
    fun getPhotos(folderId: String?, searchQuery: String?): Flowable<List<FileItem>> {
        // The repository performs the query; this map only narrows by type. For example, folderId
        // null with query "" keeps folders, while folderId "abc" keeps photos.
        return elementsRepository.searchElements(folderId, searchQuery)
            .map { elements -> filterListByQuery(folderId, searchQuery, elements) }
    }

    private fun notifyUploadFinished(uris: List<String>) {
        offerNotificationInteractor.showUploadCount(uris.size)
        offerNotificationInteractor.showUploadFinished()
    }

    private fun isPhoto(item: FileItem): Boolean = item is PhotoElement

    private fun countPhotosInList(fileElementList: List<FileItem>): Int {
        return fileElementList.filterIsInstance<PhotoElement>()
            .size
    }

    private fun filterListByQuery(folderId: String?, searchQuery: String?, fileElementList: List<FileItem>):
            List<FileItem> {
        return filterElements(fileElementList, folderId, searchQuery)
    }

    private fun filterElements(fileElementList: List<FileItem>, folderId: String?, searchQuery: String?):
            List<FileItem> {
        return fileElementList
            .filter {
                // isNullOrEmpty treats null and "" alike for the query, but any non-null folderId,
                // including "", selects photos.
                if (folderId == null && searchQuery.isNullOrEmpty()) {
                    it is FolderElement
                } else {
                    it is PhotoElement
                }
            }
    }

    private fun createFolderRequest(name: String, folderId: String?, color: String) =
        elementsRepository.createFolder(name.trimStart(), folderId, color)

    private fun renameRequest(name: String, id: String) =
        elementsRepository.renameFile(name.trimStart(), id)

    private fun ensureValidName(name: String): String {
        // Only '/' is rejected; empty or blank names pass through unchanged.
        if (name.contains('/')) {
            throw FileNameNotValidException()
        }
        return name
    }
}
