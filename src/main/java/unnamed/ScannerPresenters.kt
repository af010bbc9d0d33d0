/*
 * Supplies the two scanner presenters, one for the scanned image list and one for the document
 * scanner.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.scanner.DocumentScannerPresenter
import com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesPresenter

interface ScannerPresenters {

    val scannedImagesPresenter : ScannedImagesPresenter

    val documentScannerPresenter: DocumentScannerPresenter

}
