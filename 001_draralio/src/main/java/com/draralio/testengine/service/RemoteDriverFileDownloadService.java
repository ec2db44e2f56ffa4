package com.draralio.testengine.service;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Per-browser access to the browser's own downloads list and files. Obtain instances through
 * RemoteDriverFileDownloadServiceFactory.
 */
public interface RemoteDriverFileDownloadService {
    String getLatestDownloadedFilePath();

    String getDownloadPathUsingFileName(String targetFileName);

    /**
     * Retrieves a local copy of a downloaded file on a remote driver.
     *
     * This method assumes the file has already been downloaded to the remote driver.
     * It then opens the file in a hidden input element, converts it to a base64 string,
     * and writes the decoded content to a temporary file on the local machine.
     *
     * @param path the path to the remote file on local machine (can be absolute or relative).
     * @param fileFormat the file format used as the extension of the temporary file (e.g. "pdf", "csv").
     * @return a map containing the local file object and its absolute path.
     * @throws IOException if an error occurs during file retrieval, decoding, or writing.
     */
    Map<File, String> getFileFromRemoteDriverDownloads(String path, String fileFormat) throws IOException, Exception;

    boolean isDownloadComplete();

    void openNewTabAndNavigateToDownloads();
}
