/*
 * Hands out the presenters for the photo, video and document detail screens and the file
 * properties screen, one getter each, so callers need not construct them.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter
import com.cysavio.secureapp.ui.photos.document.DetailDocumentPresenter
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter
import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter

interface PresenterProvider {

    fun getDetailPhotoPresenter(): DetailPhotoPresenter

    fun getDetailVideoPresenter(): DetailVideoPresenter

    fun getFilePropertiesPresenter(): FilePropertiesPresenter

    fun getDetailDocumentPresenter(): DetailDocumentPresenter
}
