/*
 * Stand-in for the upload service library (net.gotev.uploadservice, 3.x API): the listener that an
 * upload reports to, on the main thread.
 */
package net.gotev.uploadservice;

public interface UploadStatusDelegate {
    void onProgress(UploadInfo uploadInfo);

    void onError(UploadInfo uploadInfo, Exception exception);

    void onCompleted(UploadInfo uploadInfo, ServerResponse serverResponse);

    void onCancelled(UploadInfo uploadInfo);
}
