/*
 * Declares the entry points through which presenters and child components are obtained: two take a
 * module argument and return a provider, and three return a presenter directly.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter
import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter

interface AppComponent2 {

    fun photoListComponent(module: PhotoListPresenterFactory): PhotoListProvider

    fun photoSearchPresenter(): PhotoSearchPresenter

    fun fileSyncSettingsPresenter(): FileSyncSettingsPresenter

    fun moveFilePresenter(): MoveFilePresenter

    fun fileDetailComponent(module: FileDetailModule): PresenterProvider

}
