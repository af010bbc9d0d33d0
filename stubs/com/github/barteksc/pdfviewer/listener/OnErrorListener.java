// Stand-in for AndroidPdfViewer's OnErrorListener (com.github.barteksc:android-pdf-viewer is
// served only by JitPack, which this build can't reach): told when a document can't be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
