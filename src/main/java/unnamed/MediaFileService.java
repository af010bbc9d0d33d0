/*
 * Keeps an encrypted store of photos, videos, documents, folders and card images, and exposes it
 * as RxJava streams and tasks that run on the injected scheduler. Element reads fetch SecureKeys
 * from contextProvider and decrypt FileContainerItem records through ItemEncryptor. Element edits
 * decrypt, change, re-encrypt and write the record back through repository.updateItem. File
 * content is stored apart from records, in fileStore under FileNameUtils.toScfFileName(id), and
 * CryptoStreams encrypts it on import and decrypts it on export. Deletions remove content and
 * records and then add the ids to a TRASH meta record, while an ORDER meta record holds the sort
 * order that the listing streams use.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.util.DateTimeConverter;
import com.cysavio.secureapp.domain.models.exceptions.UnsupportedImageFormatException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.text.StringsKt;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public class MediaFileService implements ElementsRepositoryApi {

    private final ContainerRepository repository;
    /**
     * Supplies the SecureKeys for each decrypt and encrypt, and the lock-state stream that paces
     * the listing streams.
     */
    private final KeysDataSource contextProvider;
    private final Crypto cryptoKeys;
    private final FileCache fileStore;
    private final FileUploader fileRecovery;
    /**
     * Holds per-id transfer tasks; each deletion path cancels both download and upload for an id
     * before its content is removed, and sync resets them all.
     */
    private final SyncViewModel<String> cache;
    /**
     * Source of the default folders that listOrTopLevel encrypts and adds when the root listing
     * comes back empty.
     */
    private final FolderDefaults cardSource;
    /**
     * Gives the display title that compareFolders sorts by for the name orders.
     */
    private final FolderFormatter titleResolver;

    private final Scheduler scheduler;

    private final ItemEncryptor converter;
    private final FileMetaCodec entityWriter;
    private final MediaInspector mediaInspector;

    /**
     * Besides storing its arguments, the constructor starts fileStore.trimCache on the scheduler
     * as fire-and-forget: onErrorComplete drops any error and the subscription is not kept, so
     * construction neither waits for the trim nor fails because of it.
     */
    public MediaFileService(
            Gson gson,
            ContainerRepository repository,
            KeysDataSource contextProvider,
            Crypto cryptoKeys,
            FileCache fileStore,
            FileUploader fileRecovery,
            SyncViewModel<String> cache,
            FolderDefaults cardSource,
            FolderFormatter titleResolver,
            Scheduler scheduler) {
        this.repository = repository;
        this.contextProvider = contextProvider;
        this.cryptoKeys = cryptoKeys;
        this.fileStore = fileStore;
        this.fileRecovery = fileRecovery;
        this.cache = cache;
        this.cardSource = cardSource;
        this.titleResolver = titleResolver;
        this.scheduler = scheduler;

        // The two codecs are built here from the same Gson and Crypto, and entityWriter is given
        // converter, so element records and meta records are handled with shared settings.
        this.converter = new ItemEncryptor(gson, cryptoKeys);
        this.entityWriter = new FileMetaCodec(gson, cryptoKeys, converter);
        this.mediaInspector = new MediaInspector(fileStore);

        // trim cache
        Completable.fromAction(fileStore::trimCache)
                .subscribeOn(scheduler)
                .onErrorComplete()
                .subscribe();
    }

    @Override
    public Completable sync() {
        // Clears the local file cache and resets all transfer tasks; the work runs only when the
        // Completable is subscribed, on the scheduler.
        return Completable.fromAction(this::clearAllData)
                .subscribeOn(scheduler);
    }

    private void clearAllData() throws Throwable {
        fileStore.clearCache();
        cache.resetTasks();
    }

    @Override
    public Completable renameFolder(String newName, String folderId) {
        // The record is decrypted as a folder, renamed and written back inside doOnSuccess, and
        // ignoreElement turns that into plain completion, so errors from the lookup or the rewrite
        // reach the subscriber.
        return repository.getItemSingle(folderId)
                .doOnSuccess(it -> applyFolderRename(newName, it))
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public Completable deletePhoto(PhotoElement entity) {
        return Completable.fromAction(() -> purgeItem(entity))
                .subscribeOn(scheduler);
    }

    /**
     * Transfers for the id are cancelled first, then the encrypted content file and the record are
     * removed, and finally the id is appended to the TRASH meta record with the current UTC time.
     */
    private void purgeItem(PhotoElement entity) throws Throwable {
        String itemId = entity.getId();

        cache.cancelDownload(itemId);
        cache.cancelUpload(itemId);

        fileStore.deleteFile(FileNameUtils.toScfFileName(itemId));
        repository.deleteItem(itemId);

        SecureKeys keys = contextProvider.getKeys();
        moveToTrash(Collections.singleton(itemId), keys);
    }

    @Override
    public Completable setShirtColor(String color, String background, String folderId) {
        // Same lookup, decrypt and rewrite pattern as renameFolder, but it sets both color and
        // background and stamps a new modify time.
        return repository.getItemSingle(folderId)
                .doOnSuccess(it -> applyFolderUpdate(color, background, it))
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<SortOrder2> getFileOrderType(String rootFolder) {
        // The order is derived from the META records of the whole repository, so each emission of
        // META records produces a fresh SortOrder2.
        return repository.observeItemsByType(FileContainerItem.ItemType.META)
                .map(this::toSortOrder);
    }

    @Override
    public Single<Integer> getElementsCount() {
        // Counts only decrypted PhotoElement entries whose signature checks out, taken from the
        // first emission of all items; first(0) yields 0 if that stream completes without
        // emitting.
        return repository.observeAllItems()
                .map(this::filterElements)
                .map(MediaFileService::onlyItems)
                .map(List::size)
                .first(0)
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<FolderElement> getFolder(String folderId) {
        return repository.observeItem(folderId)
                .map(this::loadFolder);
    }

    @Override
    public Completable moveFiles(String folderId, Collection<String> ids) {
        // Each id is moved by its own inner Completable from processSelected; flatMapCompletable
        // lets them run together, and the first failure ends the whole move with an error while
        // moves that already finished stay written.
        return Observable.fromIterable(ids)
                .flatMapCompletable(id -> processSelected(folderId, id))
                .subscribeOn(scheduler);
    }

    @Override
    public Completable renameFile(String newName, String fileId) {
        return repository.getItemSingle(fileId)
                .doOnSuccess(it -> applyItemRename(newName, it))
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public Single<DiscountCard> saveDiscountCard(DiscountCard card, CardSide side) {
        // Only the chosen side's image is removed and the card object itself is changed and
        // returned; nothing about the card is written to the repository here.
        return Single.fromCallable(() -> clearImageSide(side, card))
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<PhotoElement> getPhoto(String fileId) {
        return repository.observeItem(fileId)
                .map(this::loadItem);
    }

    @Override
    public Single<List<String>> exportPhotos(Collection<? extends FileItem> entities, PublishSubject<FileProgress> progressSubject, PublishSubject<FileProgress> totalProgressSubject) {
        // Per-file progress goes to progressSubject while the counter below drives
        // totalProgressSubject.
        ProgressListener<FileProgress> progress = progressSubject::onNext;
        ProgressListener<FileProgress> totalProgress = totalProgressSubject::onNext;
        AtomicInteger progressCounter = new AtomicInteger(0);
        // The total is entities.size(), counting every entry passed in; for 3 entries with 1
        // folder, total progress starts at 0/3 and the counter reaches 2/3 after both photos are
        // exported.
        totalProgress.onProgress(new FileProgress(progressCounter.get(), entities.size()));

        // Only PhotoElement entries are exported; each is decrypted into a new file and the
        // resulting paths are collected, in completion order, into the returned list.
        return Observable.fromIterable(entities)
                .filter(MediaFileService::isItemEntry)
                .cast(PhotoElement.class)
                .flatMapSingle(it -> exportItemTask(progress, it))
                .doOnNext(it -> reportProgress(totalProgress, progressCounter, entities, it))
                .toList()
                .subscribeOn(scheduler);
    }

    @Override
    public Completable deleteFolder(FolderElement entity) {
        // Removes the folder's whole subtree and trashes every removed id with one TRASH update,
        // as done in purgeFolder.
        return Completable.fromAction(() -> purgeFolder(entity))
                .subscribeOn(scheduler);
    }

    @Override
    public Single<FolderElement> createFolder(String folderName, String parentId, String mediaMode) {
        // createFolder2 takes parentId before folderName, the reverse of this method's parameters.
        return Single.fromCallable(() -> createFolder2(parentId, folderName, mediaMode))
                .subscribeOn(scheduler);
    }

    @Override
    public Completable addFiles(List<String> files, String folderId, ImageType type, MediaType mediaType, PublishSubject<FileProgress> progressSubject, PublishSubject<FileProgress> totalProgressSubject) {
        ProgressListener<FileProgress> progress = progressSubject::onNext;
        ProgressListener<FileProgress> totalProgress = totalProgressSubject::onNext;
        AtomicInteger progressCounter = new AtomicInteger(0);
        totalProgress.onProgress(new FileProgress(progressCounter.get(), files.size()));

        return Observable.fromIterable(files)
                .flatMapSingle(it -> importImageFromDisk(folderId, type, mediaType, progress, it))
                .doOnNext(it -> reportProgressOf(totalProgress, progressCounter, files, it))
                .toList()
                .doOnSuccess(repository::updateItems)
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public Single<DiscountCard> importDiscountCard(String uri, DiscountCard dstCard, CardSide where, PublishSubject<FileProgress> progressSubject) {
        // The image is encrypted with the card's own image key and the changed card is emitted;
        // storing the card is left to the caller.
        return importImageAsync(uri, dstCard, where, progressSubject::onNext)
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<TopItem> getElement(String fileId) {
        // The record is cast to PhotoElement, so fileId must name a file, not a folder.
        return repository.observeItem(fileId)
                .map(this::loadItemView)
                .subscribeOn(scheduler);
    }

    @Override
    public Flowable<List<FileItem>> searchElements(String folderId, String title) {
        // Only unlocked values (false) pass the filter and distinctUntilChanged drops repeats, so
        // listings first emit after an unlock and are not recomputed for repeated unlocked
        // signals.
        Flowable<Boolean> unlocks = contextProvider.observeLocked()
                .filter(MediaFileService::isNotTrashed)
                .distinctUntilChanged();

        // A null or empty title lists only the direct children of folderId; any other title
        // searches every record in the repository and relies on filterByName to narrow the result.
        Flowable<List<FileContainerItem>> items = TextUtils.isEmpty(title)
                ? repository.observeItemsInParent(folderId).toFlowable(BackpressureStrategy.LATEST)
                : repository.observeAllItems();

        // Decrypted lists are sorted each time either the items or the stored sort order change,
        // then passed through listOrTopLevel and finally filtered by title.
        return Flowable.combineLatest(Flowable.combineLatest(items, unlocks, this::filterElementsByVisible),
                        getFileOrderType(folderId).toFlowable(BackpressureStrategy.LATEST), this::sortItems)
                .flatMapSingle(it -> searchItemsAsync(it, folderId))
                .map(it -> filterByName(it, title));
    }

    /**
     * When folderId is null and the decrypted list is empty, the default folders are encrypted and
     * handed to addItemsIfFewer and this call emits nothing; in every other case the list is
     * emitted as it is.
     */
    private void listOrTopLevel(String folderId, List<FileItem> fileItems, SingleEmitter<List<FileItem>> emitter) throws Throwable {
        if (folderId == null && fileItems.isEmpty()) {
            SecureKeys keys = contextProvider.getKeys();
            List<FileContainerItem> topItems = cardSource.getDefaultFolders().stream()
                    .map(it -> toNode(keys, it))
                    .collect(Collectors.toList());

            repository.addItemsIfFewer(topItems);
        } else {
            emitter.onSuccess(fileItems);
        }
    }

    @Override
    public Completable setFileOrder(String rootFolder, SortOrder2 sortOrder2) {
        // Stores the order in the ORDER meta record, so it applies to every listing that reads it.
        return Completable.fromAction(() -> applySortOrder(sortOrder2))
                .subscribeOn(scheduler);
    }

    @Override
    public Flowable<List<FileItem>> getAllElements() {
        // Emits every valid element in the repository each time the items change or a new unlocked
        // signal arrives.
        Flowable<Boolean> unlocks = contextProvider.observeLocked()
                .filter(MediaFileService::isVisible)
                .distinctUntilChanged();

        return Flowable.combineLatest(repository.observeAllItems(), unlocks, this::filterElementsByTrash);
    }

    /**
     * Finds the existing ORDER meta among META records, or creates one, then re-encrypts and
     * writes it.
     */
    private void applySortOrder(SortOrder2 sortOrder) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        FileMeta.OrderFileMeta orderMeta = (FileMeta.OrderFileMeta) MetaLookup.find(
                repository.getItemsByType(FileContainerItem.ItemType.META), FileMeta.MetaType.ORDER, entityWriter, keys);

        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        SortOrder sort = OrderTypeMapper.toSortType(sortOrder);
        // A SortOrder2 that OrderTypeMapper cannot map falls back to CREATION_TIME_DESC.
        sort = sort != null ? sort : SortOrder.CREATION_TIME_DESC;

        // A new ORDER record gets a random UUID and the same UTC time as both create and modify
        // time; an existing one keeps its id and create time.
        if (orderMeta == null) {
            orderMeta = new FileMeta.OrderFileMeta(UUID.randomUUID().toString(), now, now, sort);
        } else {
            orderMeta.setModifyTime(now);
            orderMeta.setSortOrder(sort);
        }

        FileContainerItem item = entityWriter.toEncryptedItem(orderMeta, keys);
        repository.updateItem(item);
    }

    /**
     * Passes only false, so the stream downstream carries only unlocked signals.
     */
    private static boolean isVisible(Boolean locked) throws Throwable {
        return !locked;
    }

    private static boolean isNotTrashed(Boolean locked) throws Throwable {
        return !locked;
    }

    /**
     * Decrypts the current items; the lock value only decides when this runs.
     */
    private List<FileItem> filterElementsByVisible(List<FileContainerItem> items, Boolean locked) throws Throwable {
        return filterElements(items);
    }

    private List<FileItem> filterElementsByTrash(List<FileContainerItem> items, Boolean locked) throws Throwable {
        return filterElements(items);
    }

    private static boolean isItemEntry(FileItem entity) throws Throwable {
        return entity instanceof PhotoElement;
    }

    /**
     * incrementAndGet makes each completed export advance the count by exactly one, even when
     * exports finish on different threads.
     */
    private static void reportProgress(ProgressListener<FileProgress> totalProgress, AtomicInteger progressCounter, Collection<? extends FileItem> files, String exportedPath) throws Throwable {
        totalProgress.onProgress(new FileProgress(progressCounter.incrementAndGet(), files.size()));
    }

    private static void reportProgressOf(ProgressListener<FileProgress> totalProgress, AtomicInteger progressCounter, List<String> files, FileContainerItem fileContainerItem) throws Throwable {
        totalProgress.onProgress(new FileProgress(progressCounter.incrementAndGet(), files.size()));
    }

    private static Boolean isItem(FileItem item) {
        return item instanceof PhotoElement;
    }

    /**
     * Drops FolderElement and any other non-photo entries, keeping their relative order.
     */
    private static List<FileItem> onlyItems(List<FileItem> items) throws Throwable {
        return items.stream().filter(MediaFileService::isItem).collect(Collectors.toList());
    }

    private Single<List<FileItem>> searchItemsAsync(List<FileItem> items, String folderId) {
        return Single.create(emitter -> listOrTopLevel(folderId, items, emitter));
    }

    /**
     * Only ELEMENT records are decrypted; META and other types are left out of every listing.
     */
    private List<FileItem> filterElements(List<FileContainerItem> items) {
        SecureKeys keys = contextProvider.getKeys();

        List<FileItem> entities = new ArrayList<>(items.size());
        for (FileContainerItem item : items) {
            if (item.getType() == FileContainerItem.ItemType.ELEMENT) {
                FileItem fileItem = converter.decryptItem(item, keys);

                // skip items with invalid signatures
                String signature = converter.encryptItem(item, keys.getMacKey(), cryptoKeys);
                if (Objects.equals(signature, item.getSignature())) {
                    entities.add(fileItem);
                }
            }
        }

        return entities;
    }

    /**
     * Appends the ids to the TRASH meta record, creating it with a random UUID and the current UTC
     * time if it does not exist yet, then re-encrypts it and writes it.
     */
    private void moveToTrash(Set<String> ids, SecureKeys keys) {
        FileMeta.TrashFileMeta trashMeta = (FileMeta.TrashFileMeta) MetaLookup.find(
                repository.getItemsByType(FileContainerItem.ItemType.META), FileMeta.MetaType.TRASH, entityWriter, keys);

        // Each id becomes a RemovedItem stamped with the UTC time it was trashed.
        Set<RemovedItem> removedItems = ids.stream().map(MediaFileService::toTrashEntry).collect(Collectors.toSet());

        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        if (trashMeta == null) {
            trashMeta = new FileMeta.TrashFileMeta(UUID.randomUUID().toString(), now, now, removedItems);
        } else {
            trashMeta.setModifyTime(now);
            trashMeta.getRemovedItems().addAll(removedItems);
        }

        FileContainerItem item = entityWriter.toEncryptedItem(trashMeta, keys);
        repository.updateItem(item);
    }

    private static RemovedItem toTrashEntry(String it) {
        return new RemovedItem(it, LocalDateTime.now(ZoneOffset.UTC));
    }

    /**
     * Sorts the given list in place and then returns a copy, so later changes to the returned list
     * do not affect the input.
     */
    private List<FileItem> sortItems(List<FileItem> items, SortOrder2 sot) {
        Collections.sort(items, (a, b) -> compareEntries(sot, a, b));

        return new ArrayList<>(items);
    }

    private List<FileItem> filterByName(List<FileItem> items, String name) {
        // A null name returns the list unchanged. An empty name still goes through the match.
        if (name == null)
            return items;

        List<FileItem> filtered = new ArrayList<>();
        for (FileItem item : items) {
            // The match ignores case, so a title "Beach.JPG" matches the search "beach" and also
            // "JPG".
            if (StringsKt.contains(item.getTitle(), name, true)) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    /**
     * Single.create hands the emitter to exportItem so decryption can check for disposal; any
     * exception thrown there becomes the Single's error.
     */
    private Single<String> exportItemAsync(PhotoElement entity, ProgressListener<FileProgress> progress) {
        return Single.create(e -> exportItem(entity, progress, e));
    }

    /**
     * The decrypted copy is written to a new file named after the item's title, and its path is
     * emitted once the streams are closed.
     */
    private void exportItem(PhotoElement entity, ProgressListener<FileProgress> progress, SingleEmitter<String> emitter) throws Throwable {
        String fromFile = FileNameUtils.toScfFileName(entity.getId());
        File cached = fileStore.getCachedFile(fromFile);
        // openStream is called before the length below is read, so if it has to fetch the file
        // first, the progress total uses the fetched file's size.
        InputStream inputStream = openStream(fromFile);

        File targetFile = fileStore.createFile(entity.getTitle());

        try (InputStream source = inputStream;
             FileOutputStream fos = new FileOutputStream(targetFile)) {
            // The item's own key decrypts the stream; progress is reported against the encrypted
            // file's length, and decryption can stop early once the subscriber disposes.
            CryptoStreams.decryptStream(
                    source,
                    entity.getKey(),
                    cryptoKeys,
                    fos,
                    progress,
                    cached.length(),
                    emitter::isDisposed
            );

            emitter.onSuccess(targetFile.getPath());
        }
    }

    private void applyFolderUpdate(String color, String background, FileContainerItem it) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        // The record must hold a FolderElement, or the cast fails and the error reaches the
        // subscriber.
        FolderElement folder = (FolderElement) converter.decryptItem(it, keys);
        folder.setColor(color);
        folder.setBackground(background);
        folder.setModifyTime(LocalDateTime.now(ZoneOffset.UTC));

        FileContainerItem item = converter.encryptFolder(folder, keys);
        repository.updateItem(item);
    }

    private SortOrder2 toSortOrder(List<FileContainerItem> items) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        // Looks for the ORDER meta among the given META records using the current keys.
        FileMeta.OrderFileMeta meta = (FileMeta.OrderFileMeta) MetaLookup.find(items, FileMeta.MetaType.ORDER, entityWriter, keys);
        // With no ORDER record, CREATION_TIME_DESC is used.
        if (meta == null) {
            return SortOrder2.CREATION_TIME_DESC;
        }

        SortOrder2 sot = OrderTypeMapper.toFileOrder(meta.getSortOrder());

        return sot;
    }

    /**
     * Walks the folder tree depth first: a subfolder's contents are removed before the subfolder's
     * own record, and each removed id is added to filesToMove for trashing.
     */
    private void collectItemIds(String folderId, SecureKeys keys, Set<String> filesToMove) {
        for (FileContainerItem item : repository.getItemsInParent(folderId)) {
            if (item.getType() == FileContainerItem.ItemType.ELEMENT) {
                FileItem fileItem = converter.decryptItem(item, keys);
                if (fileItem instanceof FolderElement) {
                    collectItemIds(((FolderElement) fileItem).getIdValue(), keys, filesToMove);
                    repository.deleteItem(((FolderElement) fileItem).getIdValue());
                    filesToMove.add(((FolderElement) fileItem).getIdValue());
                }

                if (fileItem instanceof PhotoElement) {
                    // Photos are handled like purgeItem: transfers cancelled, content file
                    // deleted, record deleted, but trashing is left to the caller so the whole
                    // tree goes into one TRASH update.
                    PhotoElement photo = (PhotoElement) fileItem;

                    String fileId = photo.getId();
                    cache.cancelDownload(fileId);
                    cache.cancelUpload(fileId);

                    fileStore.deleteFile(FileNameUtils.toScfFileName(photo.getId()));
                    repository.deleteItem(photo.getId());

                    filesToMove.add(photo.getId());
                }
            }
        }
    }

    /**
     * The folder's own record is removed after its subtree, and its id joins the same set, so one
     * TRASH update covers the folder and everything under it.
     */
    private void purgeFolder(FolderElement entity) throws Throwable {
        Set<String> filesToMove = new HashSet<>();

        SecureKeys keys = contextProvider.getKeys();
        String folderId = entity.getIdValue();

        collectItemIds(folderId, keys, filesToMove);

        repository.deleteItem(folderId);
        filesToMove.add(folderId);

        moveToTrash(filesToMove, keys);
    }

    private SingleSource<String> exportItemTask(ProgressListener<FileProgress> progress, PhotoElement it) throws Throwable {
        return exportItemAsync(it, progress);
    }

    /**
     * The record must hold a FolderElement; any other kind fails the cast and errors the stream.
     */
    private FolderElement loadFolder(FileContainerItem item) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        return (FolderElement) converter.decryptItem(item, keys);
    }

    private void applyFolderRename(String newName, FileContainerItem item) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        FolderElement folder = (FolderElement) converter.decryptItem(item, keys);
        folder.setName(newName);
        folder.setModifyTime(LocalDateTime.now(ZoneOffset.UTC));

        FileContainerItem newItem = converter.encryptFolder(folder, keys);
        repository.updateItem(newItem);
    }

    private CompletableSource moveItemTask(String folderId, String itemId, SecureKeys keys) throws Throwable {
        return moveItemById(folderId, itemId, keys);
    }

    /**
     * Keys are fetched when each move is subscribed, not when moveFiles is called.
     */
    private CompletableSource processSelected(String folderId, String itemId) throws Throwable {
        return Single.fromCallable(contextProvider::getKeys)
                .flatMapCompletable(keys -> moveItemTask(folderId, itemId, keys));
    }

    private Completable moveItemById(String folderId, String itemId, SecureKeys keys) {
        return repository.getItemSingle(itemId)
                .doOnSuccess(item -> applyItemFolder(keys, folderId, item))
                .ignoreElement();
    }

    /**
     * Only the parent id and modify time change; the record must hold a PhotoElement or the cast
     * fails, and folderId is written as given.
     */
    private void applyItemFolder(SecureKeys keys, String folderId, FileContainerItem item) throws Throwable {
        PhotoElement decryptedItem = (PhotoElement) converter.decryptItem(item, keys);
        decryptedItem.setParentId(folderId);
        decryptedItem.setModifyTime(LocalDateTime.now(ZoneOffset.UTC));

        FileContainerItem newItem = converter.encryptFile(decryptedItem, keys);
        repository.updateItem(newItem);
    }

    private PhotoElement loadItem(FileContainerItem item) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        return (PhotoElement) converter.decryptItem(item, keys);
    }

    /**
     * Decrypts the file record and wraps it in a TopItem for display.
     */
    private TopItem loadItemView(FileContainerItem item) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        PhotoElement photo = (PhotoElement) converter.decryptItem(item, keys);
        return new TopItem(photo);
    }

    private void applyItemRename(String newName, FileContainerItem item) throws Throwable {
        SecureKeys keys = contextProvider.getKeys();

        // Only the title changes and a new modify time is set; the record must hold a
        // PhotoElement.
        PhotoElement fileItem = (PhotoElement) converter.decryptItem(item, keys);
        fileItem.setTitle(newName);
        fileItem.setModifyTime(LocalDateTime.now(ZoneOffset.UTC));

        FileContainerItem newItem = converter.encryptFile(fileItem, keys);
        repository.updateItem(newItem);
    }

    /**
     * Imports one source into an encrypted content file and builds its encrypted record, which it
     * emits without storing; addFiles stores the batch.
     */
    private void importFile(MediaType mediaType, ProgressListener<FileProgress> progress, String uri, String folderId, ImageType type, SingleEmitter<FileContainerItem> emitter) throws Throwable {
        // Progress starts at 0 of 100 before the source is fetched, so the listener gets a value
        // even before encryption reports any.
        progress.onProgress(new FileProgress(0L, 100L));

        String fromName = fileStore.toFileName(uri);
        File src = fileStore.downloadToFile(uri, fromName, mediaType == MediaType.IMAGE);

        // Each import gets a new random UUID, which names both the record and its encrypted
        // content file.
        String fileId = UUID.randomUUID().toString();

        File scfFile = fileStore.getFileByName(FileNameUtils.toScfFileName(fileId));
        SecureKeys keys = contextProvider.getKeys();

        String key;
        LocalDateTime now;
        String extension;
        try (InputStream inputStream = new FileInputStream(src);
             FileOutputStream outputStream = new FileOutputStream(scfFile)) {
            // encryptStream returns the per-file key, which is stored in the item so export can
            // decrypt it later; it stops early if the subscriber disposes.
            key = CryptoStreams.encryptStream(inputStream, cryptoKeys, outputStream, progress, src.length(), emitter::isDisposed);
            now = LocalDateTime.now(ZoneOffset.UTC);

            extension = FileNameUtils.getExtension(fromName);
            // A source name with no extension is recorded with "png".
            extension = extension != null ? extension : "png";

            // A ".pdf" extension, in any case, switches the item to TEXT, which changes how its
            // thumbnail is made.
            if (extension.equalsIgnoreCase(".pdf")) {
                mediaType = MediaType.TEXT;
            }

            // These four video extensions, in any case, switch the item to VIDEO, so its thumbnail
            // comes from createVideoThumbnail.
            if (extension.equalsIgnoreCase(".mp4")
                    || extension.equalsIgnoreCase(".mov")
                    || extension.equalsIgnoreCase(".wmv")
                    || extension.equalsIgnoreCase(".avi")) {
                mediaType = MediaType.VIDEO;
            }
        }

        // The item is built after both streams have closed, so scfFile.length() is the final
        // encrypted size, and the same UTC time is used for create time, modify time and the
        // millisecond field.
        PhotoElement item = new PhotoElement(
                fileId,
                folderId,
                fromName,
                key,
                now,
                now,
                DateTimeConverter.toMillis(now),
                createThumbnail(uri, src, mediaType),
                extension,
                scfFile.length(),
                type,
                mediaType,
                false,
                new ArrayList<>(),
                this.readMetadata(src)
        );

        // Encrypting here also produces the signature that filterElements later checks.
        FileContainerItem fileContainerItem = converter.encryptFile(item, keys);
        emitter.onSuccess(fileContainerItem);
    }

    private Single<FileContainerItem> importFileAsync(String uri, String folderId, ImageType imgType, MediaType mediaType, ProgressListener<FileProgress> progress) {
        return Single.create(e -> importFile(mediaType, progress, uri, folderId, imgType, e));
    }

    /**
     * Every file starts as the caller's mediaType. importFile may change it to TEXT or VIDEO from
     * the extension.
     */
    private SingleSource<FileContainerItem> importImageFromDisk(String folderId, ImageType type, MediaType mediaType, ProgressListener<FileProgress> progress, String uri) throws Throwable {
        return importFileAsync(uri, folderId, type, mediaType, progress);
    }

    /**
     * Any failure while reading metadata yields an empty map, so metadata never stops an import.
     */
    private Map<String, String> readMetadata(File file) {
        try {
            return mediaInspector.readMetadata(file);
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * Encrypts a card image with the card's existing image key instead of a new per-file key, and
     * records the new file id and thumbnail on the chosen side of the card.
     */
    private void importCardImage(ProgressListener<FileProgress> progress, String uri, DiscountCard dstCard, CardSide where, SingleEmitter<DiscountCard> emitter) throws Throwable {
        progress.onProgress(new FileProgress(0L, 100L));

        String fromName = fileStore.toFileName(uri);
        File src = fileStore.downloadToFile(uri, fromName, true);

        String fileId = UUID.randomUUID().toString();

        File scfFile = fileStore.getFileByName(FileNameUtils.toScfFileName(fileId));

        String publicKey = dstCard.getImagesPublicKey();

        try (InputStream inputStream = new FileInputStream(src);
             FileOutputStream outputStream = new FileOutputStream(scfFile)) {
            // The card's stored key string is decrypted with cryptoKeys before being used for this
            // stream.
            ItemKeys itemKeys = ItemKeys.fromEncryptedString(publicKey, cryptoKeys);
            CryptoStreams.encryptStreamWithKey(itemKeys, inputStream, cryptoKeys, outputStream, progress, src.length(), emitter::isDisposed);
        }

        // Card images always get an image thumbnail, so a source that cannot be read as an image
        // ends the import with UnsupportedImageFormatException.
        String thumbnail = createThumbnail(uri, src, MediaType.IMAGE);

        switch (where) {
            case FRONT: {
                dstCard.setFrontImageId(fileId);
                dstCard.setFrontThumbnail(thumbnail);

                break;
            }
            case BACK: {
                dstCard.setBackImageId(fileId);
                dstCard.setBackThumbnail(thumbnail);

                break;
            }
        }

        emitter.onSuccess(dstCard);
    }

    private Single<DiscountCard> importImageAsync(String uri, DiscountCard card, CardSide where, ProgressListener<FileProgress> progress) {
        return Single.create(e -> importCardImage(progress, uri, card, where, e));
    }

    /**
     * Chooses the thumbnail method by media type; callers pass the type after any change made from
     * the extension.
     */
    private String createThumbnail(String uri, File file, MediaType mediaType) {
        if (mediaType == MediaType.VIDEO) {
            return mediaInspector.createVideoThumbnail(file);
        } else if (mediaType == MediaType.IMAGE) {
            try {
                return mediaInspector.createImageThumbnail(uri);
            } catch (Exception e) {
                // Any failure while making an image thumbnail becomes
                // UnsupportedImageFormatException, which ends the import with an error.
                throw new UnsupportedImageFormatException();
            }
        } else if (mediaType == MediaType.TEXT) {
            try {
                return mediaInspector.createTextThumbnail(uri, file);
            } catch (IOException e) {
                // A document whose thumbnail cannot be made is still imported, with a null
                // thumbnail.
                return null;
            }
        } else {
            throw new IllegalStateException("unknown media type");
        }
    }

    /**
     * If opening fails for any reason, fileRecovery.downloadFile is called for the name and the
     * open is tried once more. A second failure passes on to the caller.
     */
    private InputStream openStream(String exportedPath) {
        InputStream inputStream;
        try {
            inputStream = fileStore.openFileStream(exportedPath);
        } catch (Exception e) {
            fileRecovery.downloadFile(exportedPath);
            inputStream = fileStore.openFileStream(exportedPath);
        }

        return inputStream;
    }

    private FileContainerItem toNode(SecureKeys keys, FolderElement folderElement) {
        return converter.encryptFolder(folderElement, keys);
    }

    /**
     * New folders are CUSTOM, get a random UUID and use the same UTC time for create and modify
     * time; the record is written before the folder is returned.
     */
    private FolderElement createFolder2(String parentId, String folderName, String mediaMode) throws Exception {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        FolderElement folderEntity = new FolderElement(
                UUID.randomUUID().toString(),
                parentId,
                folderName,
                mediaMode,
                null,
                null,
                now,
                now,
                DateTimeConverter.toMillis(now),
                false,
                FolderType.CUSTOM,
                null,
                new ArrayList<>(),
                0
        );

        SecureKeys keys = contextProvider.getKeys();

        FileContainerItem fileContainerItem = converter.encryptFolder(folderEntity, keys);
        repository.updateItem(fileContainerItem);

        return folderEntity;
    }

    /**
     * A side with no image id returns the card unchanged; otherwise transfers are cancelled, the
     * content file is deleted and the id is trashed before the side's id and thumbnail are set to
     * null.
     */
    private DiscountCard clearImageSide(CardSide where, DiscountCard dstCard) throws Exception {
        String itemId = where == CardSide.FRONT ? dstCard.getFrontImageId()
                : dstCard.getBackImageId();

        if (itemId == null) {
            return dstCard;
        }

        cache.cancelDownload(itemId);
        cache.cancelUpload(itemId);

        fileStore.deleteFile(FileNameUtils.toScfFileName(itemId));

        SecureKeys keys = contextProvider.getKeys();
        moveToTrash(Collections.singleton(itemId), keys);

        if (where == CardSide.FRONT) {
            dstCard.setFrontImageId(null);
            dstCard.setFrontThumbnail(null);
        } else {
            dstCard.setBackImageId(null);
            dstCard.setBackThumbnail(null);
        }

        return dstCard;
    }

    /**
     * Same-kind pairs use the chosen order, and a folder compared with a photo returns -1; for
     * example, with NAME_A_Z a folder named "Zoo" still comes before a photo named "Apple".
     */
    private int compareEntries(SortOrder2 sot, FileItem a, FileItem b) {
        if (a instanceof PhotoElement && b instanceof PhotoElement)
            return compareItems((PhotoElement) a, (PhotoElement) b, sot);

        if (a instanceof FolderElement && b instanceof FolderElement) {
            return compareFolders((FolderElement) a, (FolderElement) b, sot);
        }

        // folders go before files
        if (a instanceof FolderElement && b instanceof PhotoElement) {
            return -1;
        }

        return 1;
    }

    /**
     * Folder names come from titleResolver and are compared with a Collator for the default
     * locale; any order not listed compares as equal and leaves the pair as it is.
     */
    private int compareFolders(FolderElement a, FolderElement b, SortOrder2 sot) {
        switch (sot) {
            case CREATION_TIME_ASC:
                return a.getCreateTime().compareTo(b.getCreateTime());
            case CREATION_TIME_DESC:
                return b.getCreateTime().compareTo(a.getCreateTime());
            case NAME_A_Z:
                return Collator.getInstance().compare(titleResolver.getTitle(a), titleResolver.getTitle(b));
            case NAME_Z_A:
                return Collator.getInstance().compare(titleResolver.getTitle(b), titleResolver.getTitle(a));
            default:
                return 0;
        }
    }

    /**
     * Photos compare by their raw title or creation time; any order not listed compares as equal.
     */
    private int compareItems(PhotoElement a, PhotoElement b, SortOrder2 sot) {
        switch (sot) {
            case CREATION_TIME_ASC:
                return a.getCreateTime().compareTo(b.getCreateTime());
            case CREATION_TIME_DESC:
                return b.getCreateTime().compareTo(a.getCreateTime());
            case NAME_A_Z:
                return Collator.getInstance().compare(a.getTitle(), b.getTitle());
            case NAME_Z_A:
                return Collator.getInstance().compare(b.getTitle(), a.getTitle());
            default:
                return 0;
        }
    }
}
