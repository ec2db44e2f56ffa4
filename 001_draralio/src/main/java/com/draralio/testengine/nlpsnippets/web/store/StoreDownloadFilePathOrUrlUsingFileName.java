/*
 * Finds a browser download by file name and stores where it can be reached in a runtime variable.
 * A download service built from the driver confirms the download finished and then resolves the
 * file's path. When the execution lab type is Hybrid, that path is stored as is. Otherwise the
 * file is copied from the remote driver, uploaded through a pre-signed WRITE URL, and a pre-signed
 * READ URL is stored instead. Any error except TestEngineException is wrapped in one, and the
 * finally block takes the browser back from a downloads page.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.communication.PreSignedUrlCommunicationService;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.PreSignedUrlRequestEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.RemoteDriverFileDownloadService;
import com.draralio.testengine.service.RemoteDriverFileDownloadServiceFactory;

import java.io.File;
import java.nio.file.Paths;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;

@Log4j2
public class StoreDownloadFilePathOrUrlUsingFileName extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE =
            "Successfully stored the file from the <b>%s</b>, the data stored in the runtime variable is <b>%s</b>.";
    private static final String FAILURE_MESSAGE =
            "File could not be found. Please check if the file is available at the testdata. OR If there are any other exception - Operation could not be completed due to this exception <b>%s</b>.";
    private static final String FAILURE_MESSAGE_EMPTY =
            "File Path could not be found with the file name <b>%s</b> downloaded.";

    @Override
    protected void execute() throws Exception {
        String targetFilePath = getTestData("test-data1");
        String runtimeVariableName = getTestData("test-data");
        WebDriver driver = this.getDriver();
        // Store the current window handle
        String currentWindowHandle = driver.getWindowHandle();
        // The URL is kept as well because the Edge branch in finally navigates back to it instead
        // of switching windows.
        String currentURL = driver.getCurrentUrl();
        try {
            // Every later download lookup and file copy goes through this service.
            RemoteDriverFileDownloadService downloadPathGetter = RemoteDriverFileDownloadServiceFactory.create(driver);
            // The run id goes into both pre-signed URL requests below.
            Long runId = TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData().getRunId();
            // If the download is not reported complete, a Selenium TimeoutException is thrown, and
            // the generic catch wraps it with FAILURE_MESSAGE.
            if (downloadPathGetter.isDownloadComplete()) {
                String filePath = downloadPathGetter.getDownloadPathUsingFileName(targetFilePath);
                // A null or empty path means no download matched the name; that
                // TestEngineException passes through the first catch unchanged.
                if (filePath != null && !filePath.isEmpty()) {
                    // The text after the last dot becomes the lower-case format, so
                    // "/dl/Report.PDF" gives "pdf"; with no dot, lastIndexOf is -1 and the whole
                    // path is used.
                    int dotIndex = filePath.lastIndexOf('.');
                    String fileFormat = filePath.substring(dotIndex + 1).toLowerCase();
                    String presignedUrl = null;
                    // Only the Hybrid lab type counts as local, and then the driver-side path
                    // itself is stored.
                    Boolean isLocalDevice = this.getEnvSettings().get("executionLabType").equals(ExecutionLabType.Hybrid.name());
                    PreSignedUrlCommunicationService preSignedUrlCommunicationService = new PreSignedUrlCommunicationService();
                    String runTimeVarValue;
                    if (!isLocalDevice) {
                        // Only the first map entry is used: its File is uploaded and its String
                        // value gives the file name.
                        Map<File, String> file = downloadPathGetter.getFileFromRemoteDriverDownloads(filePath, fileFormat);
                        String fileName = Paths.get(file.values().iterator().next()).getFileName().toString();
                        log.info("Local path{}", file.values().iterator().next());
                        // The WRITE URL is used only for the upload, and a second request with the
                        // same run id and file name yields the READ URL that gets stored.
                        PreSignedUrlRequestEntity request = preSignedUrlCommunicationService.createFilePresignedUrlRequest(runId, fileName, "WRITE");
                        presignedUrl = preSignedUrlCommunicationService.fetchStepResultFileUploadPresignedUrl(request);
                        preSignedUrlCommunicationService.uploadFile(presignedUrl, file.entrySet().iterator().next().getKey());
                        request = preSignedUrlCommunicationService.createFilePresignedUrlRequest(runId, fileName, "READ");
                        presignedUrl = preSignedUrlCommunicationService.fetchStepResultFileUploadPresignedUrl(request);
                        runTimeVarValue = presignedUrl;
                    } else {
                        runTimeVarValue = filePath;
                    }
                    runtimeDataProvider.storeRuntimeVariable(runtimeVariableName, runTimeVarValue);
                    resultMetadata.put(runtimeVariableName, runTimeVarValue);
                    setSuccessMessage(String.format(SUCCESS_MESSAGE, targetFilePath, runTimeVarValue));
                } else {
                    throw new TestEngineException(String.format(FAILURE_MESSAGE_EMPTY, targetFilePath));
                }
            } else {
                throw new TimeoutException("Download did not complete within the allotted time.");
            }
        } catch (TestEngineException e) {
            // Log and throw specific exceptions for debugging purposes
            log.error("TestEngineException: {}", e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            // Capture and rethrow generic exceptions related to webDriver issues or other cases
            log.error("Unexpected exception: {}", e.getMessage(), e);
            // The original exception is kept as the cause, and its message is embedded in
            // FAILURE_MESSAGE.
            throw new TestEngineException(
                    String.format(FAILURE_MESSAGE, "Unexpected error: " + e.getMessage()), e);
        } finally {
            // Restore the context after operation
            if (driver.getCurrentUrl().contains("downloads")) {
                try {
                    JavascriptExecutor js = (JavascriptExecutor) driver;
                    // Restoring happens only when the current URL contains "downloads": an Edge
                    // user agent ("Edg") is sent back to the saved URL, and other browsers switch
                    // to the saved window handle.
                    String userAgent = (String) js.executeScript("return navigator.userAgent;");
                    if (userAgent.contains("Edg")) {
                        driver.navigate().to(currentURL);
                    } else {
                        driver.switchTo().window(currentWindowHandle);
                    }
                } catch (Exception e) {
                    // Because this throws from inside finally, a restore failure replaces any
                    // exception that was leaving the try block.
                    throw new TestEngineException(e);
                }
            }
        }
    }
}
