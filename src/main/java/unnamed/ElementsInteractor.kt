package unnamed

import com.cysavio.secureapp.domain.models.exceptions.FileNameNotValidException

/**
 * Every method that changes data ends with syncInteractor::startSyncWithSubCheck after the
 * repository call, so any new write method should keep that step.
 */
class ElementsInteractor(
    private val offerNotificationInteractor: OfferNotificationInteractor,
    private val elementsRepository: ElementsRepositoryApi,
    private val resourcesRepository: Clock,
    private val syncInteractor: Logger
) {

    fun observeFolderType(folderId: String?): ui2<SortOrder2> = elementsRepository.getFileOrderType(folderId)

    fun setFolderType(folderId: String?, folderType: SortOrder2): bz {
        return elementsRepository.setOrderType(folderId, folderType)
            .j(syncInteractor::startSyncWithSubCheck)
    }

    fun setFolderStyle(color: String, shirt: String?, id: String): bz {
        return elementsRepository.setFolderStyle(color, shirt, id)
            .j(syncInteractor::startSyncWithSubCheck)
    }

    fun observePhoto(id: String): ui2<PhotoElement> = elementsRepository.getPhoto(id)

    fun observeFolder(id: String): ui2<ElementInfo> = elementsRepository.getElement(id)

    fun observeFolders(folderId: String): ui2<FolderElement> = elementsRepository.getFolder(folderId)

    /**
     * The value from resourcesRepository.randomId() is passed as the folder's color argument.
     */
    fun createFolder(name: String, folderId: String?): bz {
        return resourcesRepository.randomId()
            .l { color -> createFolderRequest(name, folderId, color) }
            .p()
            .j(syncInteractor::startSyncWithSubCheck)
    }

    /**
     * ensureValidName runs before renameRequest, so a name containing '/' raises
     * FileNameNotValidException and the repository is never called.
     */
    fun renameFile(name: String, id: String): bz {
        return validateFileName(name)
            .m { renameRequest(name, id) }
            .j(syncInteractor::startSyncWithSubCheck)
    }

    fun moveElements(folderId: String, fileIds: Collection<String>): bz {
        return elementsRepository.moveFiles(folderId, fileIds)
            .j(syncInteractor::startSyncWithSubCheck)
    }

    fun deleteFolder(element: FolderElement): bz {
        return elementsRepository.deleteFolder(element)
            .j(syncInteractor::startSyncWithSubCheck)
    }

    /**
     * Only leading whitespace is removed, for example "  Trip " becomes "Trip ", and no '/' check
     * is made here.
     */
    fun editFileName(name: String, id: String): bz {
        return elementsRepository.editFolder(name.trimStart(), id)
            .j(syncInteractor::startSyncWithSubCheck)
    }

    /**
     * The order is: delete, then sync, then notifyPhotoDeleted, then forceRefresh.
     */
    fun deletePhoto(photoElement: PhotoElement): bz {
        return elementsRepository.deletePhoto(photoElement)
            .j(syncInteractor::startSyncWithSubCheck)
            .j(offerNotificationInteractor::notifyPhotoDeleted)
            .j(offerNotificationInteractor::forceRefresh)
    }

    /**
     * Only PhotoElement items are deleted, and any folders in the collection are filtered out, so
     * an empty or folder-only collection deletes nothing.
     */
    fun deleteElements(elements: Collection<FileItem>): bz {
        return ui2.b0(elements)
            .L { isPhoto(it) }
            .j(PhotoElement::class.java)
            .T(this::deletePhoto)
    }

    private fun validateFileName(name: String): as3<String> {
        return as3.o { ensureValidName(name) }
    }

    fun uploadFiles(
        uris: List<String>,
        folderId: String?,
        imageType: ImageType?,
        mediaType: MediaType,
        progressInfo: l33<FileProgress>,
        totalProgressInfo: l33<FileProgress>
    ): bz {
        // The upload count shown is uris.size, which is the number of files requested, not the
        // number confirmed as stored.
        return elementsRepository.addFiles(uris, folderId, imageType, mediaType, progressInfo, totalProgressInfo)
            .j(syncInteractor::startSyncWithSubCheck)
            .j { notifyUploadFinished(uris) }
            .j(offerNotificationInteractor::forceRefresh)
    }

    /**
     * A null folder with a null query makes filterElements keep only folders.
     */
    fun observeFolderFiles(): nd1<List<FileItem>> {
        return getPhotos(null, null)
    }

    /**
     * Passing "" as folderId forces filterElements to return photos, even when the query is null
     * or empty.
     */
    fun searchPhotos(searchQuery: String?): nd1<List<FileItem>> = getPhotos("", searchQuery)

    fun getPhotoPaths(photoElement: PhotoElement, progressSubject: l33<FileProgress>? = null):
        as3<List<String>> {
            return elementsRepository.exportPhotos(listOf(photoElement), progressSubject, l33.z0())
        }

    fun getElementPaths(
        elements: Collection<FileItem>,
        progressSubject: l33<FileProgress>,
        totalProgressInfo: l33<FileProgress>
    ): as3<List<String>> = elementsRepository.exportPhotos(elements, progressSubject, totalProgressInfo)

    fun observeAllFiles(): nd1<List<FileItem>> {
        return elementsRepository.getAllElements()
    }

    /**
     * Only PhotoElement entries are counted, so folders do not add to the total.
     */
    fun countAllPhotos(): as3<Int> = elementsRepository.getAllElements()
        .C { countPhotosInList(it) }
        .v()

    /**
     * Loads the elements for a folder and search query and keeps either its folders or its photos.
     * @param folderId folder id
     * @param searchQuery search query
     */
    fun getPhotos(folderId: String?, searchQuery: String?): nd1<List<FileItem>> {
        return elementsRepository.getPhotoElements(folderId, searchQuery)
            .C { elements -> filterListByQuery(folderId, searchQuery, elements) }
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
                // Folders are kept only at the root (folderId is null) when there is no query;
                // anything else keeps photos. For example, folderId null with query "cat" returns
                // photos.
                if (folderId == null && TextChecks.isNullOrEmpty(searchQuery)) {
                    it is FolderElement
                } else {
                    it is PhotoElement
                }
            }
    }

    /**
     * Leading whitespace is trimmed here, the same way renameRequest does it.
     */
    private fun createFolderRequest(name: String, folderId: String?, color: String) =
        elementsRepository.createFolder(name.trimStart(), folderId, color)

    private fun renameRequest(name: String, id: String) =
        elementsRepository.renameFile(name.trimStart(), id)

    /**
     * Only '/' is rejected, so an empty or blank name passes this check.
     */
    private fun ensureValidName(name: String): String {
        if (name.contains('/')) {
            throw FileNameNotValidException()
        }
        return name
    }
}
