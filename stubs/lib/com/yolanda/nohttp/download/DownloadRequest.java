// A small replacement of NoHttp 1.x's DownloadRequest, written for this project: a URL to fetch into a folder
// under a file name. Resuming partial files (isRange) is not done: every download starts from the beginning.
package com.yolanda.nohttp.download;

public class DownloadRequest {

    private final String url;
    private final String fileFolder;
    private final String fileName;
    private final boolean deleteOld;
    private volatile boolean canceled;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.deleteOld = isDeleteOld;
    }

    public String url() {
        return url;
    }

    public String getFileFolder() {
        return fileFolder;
    }

    public String getFileName() {
        return fileName;
    }

    /** When false, an existing file of that name counts as already downloaded. */
    public boolean isDeleteOld() {
        return deleteOld;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
