/*
 * Stand-in for the upload service library (net.gotev.uploadservice, 3.x API): which upload a
 * report is about.
 */
package net.gotev.uploadservice;

public class UploadInfo {
    private final String uploadId;

    public UploadInfo(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }
}
