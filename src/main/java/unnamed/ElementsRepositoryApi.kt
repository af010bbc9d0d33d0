/*
 * Declares the storage operations on elements, folders, photos and discount cards as RxJava
 * streams: reads return Flowable, Observable or Single, and writes return Completable or a Single
 * holding the result. File import and export report progress through PublishSubjects that the
 * caller passes in.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

interface ElementsRepositoryApi {

    fun getAllElements(): Flowable<List<FileItem>>

    fun getElement(id: String): Observable<ElementDetails>

    fun getFolder(id: String): Observable<FolderElement>

    fun getPhoto(id: String): Observable<PhotoElement>

    fun getElementsCount(): Single<Int>

    /**
     * A null id is accepted here and in setFileOrder; the order is typed as SortOrder2, which
     * OrderTypeMapper converts to and from SortOrder.
     */
    fun getFileOrderType(id: String?): Observable<SortOrder2>

    fun searchElements(parentId: String?, searchQuery: String?): Flowable<List<FileItem>>

    /**
     * The caller creates both subjects and must subscribe to them before subscribing to the
     * returned Completable, since a PublishSubject does not replay values sent before a subscriber
     * arrives.
     */
    fun addFiles(
        uris: List<String>,
        parentId: String?,
        imageType: ImageType?,
        mediaType: MediaType,
        progressInfo: PublishSubject<FileProgress>,
        totalProgressInfo: PublishSubject<FileProgress>
    ): Completable

    fun setFileOrder(id: String?, fileOrderType: SortOrder2): Completable

    fun setShirtColor(
        color: String,
        shirt: String?,
        id: String
    ): Completable

    fun deleteFolder(element: FolderElement): Completable

    fun deletePhoto(photoElement: PhotoElement): Completable

    fun createFolder(
        name: String,
        parentId: String?,
        color: String
    ): Single<FolderElement>

    fun renameFolder(name: String, id: String): Completable

    fun renameFile(name: String, id: String): Completable

    fun moveFiles(folderId: String, fileIds: Collection<String>): Completable

    fun saveDiscountCard(card: DiscountCard, discountImageType: CardSide): Single<DiscountCard>

    fun importDiscountCard(
        path: String,
        discountCard: DiscountCard,
        discountImageType: CardSide,
        fileProgressInfo: PublishSubject<FileProgress>
    ): Single<DiscountCard>

    /**
     * As with addFiles, the Single only emits after export ends, so progress can only be followed
     * through the two subjects.
     */
    fun exportPhotos(
        photoElements: Collection<FileItem>,
        progressSubject: PublishSubject<FileProgress>,
        totalProgressInfo: PublishSubject<FileProgress>
    ): Single<List<String>>


    fun sync(): Completable
}
