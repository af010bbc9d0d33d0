package unnamed

interface ElementsRepositoryApi {

    fun getAllElements(): nd1<List<FileItem>>

    fun getElement(id: String): ui2<ElementDetails>

    fun getFolder(id: String): ui2<FolderElement>

    fun getPhoto(id: String): ui2<PhotoElement>

    fun getElementsCount(): as3<Int>

    fun getFileOrderType(id: String): ui2<SortOrder2>

    fun searchElements(parentId: String, searchQuery: String): nd1<List<FileItem>>

    /**
     * Progress goes to two subjects: progressInfo and totalProgressInfo.
     */
    fun addFiles(
        uris: List<String>,
        parentId: String,
        imageType: ImageType,
        mediaType: MediaType,
        progressInfo: ProgressSubject<FileProgress>,
        totalProgressInfo: ProgressSubject<FileProgress>
    ): bz

    fun setFileOrder(id: String, fileOrderType: SortOrder2): bz

    /**
     * The argument order is color, shirt, then id; all three are plain strings, so a swap still
     * compiles.
     */
    fun setShirtColor(
        color: String,
        shirt: String,
        id: String
    ): bz

    fun deleteFolder(element: FolderElement): bz

    fun deletePhoto(photoElement: PhotoElement): bz

    fun createFolder(
        name: String,
        parentId: String,
        color: String
    ): as3<FolderElement>

    fun renameFolder(name: String, id: String): bz

    fun renameFile(name: String, id: String): bz

    /**
     * Moves every id in fileIds into folderId.
     */
    fun moveFiles(folderId: String, fileIds: Collection<String>): bz

    fun saveDiscountCard(card: DiscountCard, discountImageType: CardSide): as3<DiscountCard>

    /**
     * Takes the image from path for the given card side and reports progress through
     * fileProgressInfo.
     */
    fun importDiscountCard(
        path: String,
        discountCard: DiscountCard,
        discountImageType: CardSide,
        fileProgressInfo: ProgressSubject<FileProgress>
    ): as3<DiscountCard>

    fun exportPhotos(
        photoElements: Collection<FileItem>,
        progressSubject: ProgressSubject<FileProgress>,
        totalProgressInfo: ProgressSubject<FileProgress>
    ): as3<List<String>>


    fun sync(): bz
}
