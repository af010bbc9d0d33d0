/*
 * Implementers supply a PhotoListPresenter through the read-only photoListPresenter property.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter

interface PhotoListProvider {
    val photoListPresenter: PhotoListPresenter
}
