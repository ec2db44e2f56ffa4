/*
 * Stores the path of the browser's latest download, or a URL for it, in a runtime variable. The
 * step opens the browser's downloads view through a driver-specific download service, waits for
 * the download to finish and reads the latest file path. On a Hybrid execution lab the local path
 * is stored as it is. Otherwise the file is pulled from the remote driver and uploaded through a
 * WRITE pre-signed URL, and a READ pre-signed URL for the run is stored instead. The finally block
 * returns the browser to the page the step started on.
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
import com.draralio.testengine.utilities.StepAssert;

import java.io.File;
import java.nio.file.Paths;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;

@Log4j2
public class StoreLatestDownloadedFilePathOrFilePathUrl extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully stored the latest downloaded file path in runtime " +
    "variable is <b>%s</b>.";
  private static final String FAILURE_MESSAGE = "File could not be found. Please check if the file is available " +
    "at the testdata. " +
    "OR If there are any other exception - " +
    "Operation could not be completed due to this exception " +
    "<b>%s</b>";
  private static final String FAILURE_MESSAGE_EMPTY = "File Path could not be found in the downloads page.";

  @Override
  protected void execute() throws TestEngineException {
    String runtimeVariableName = getTestData("test-data");
    WebDriver driver = getDriver();
    // The window handle and URL are captured before the downloads view opens, so the finally block
    // can return to them.
    String currentWindowHandle = driver.getWindowHandle();
    String currentURL = driver.getCurrentUrl();
    try {
      Long runId = TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData().getRunId();
      RemoteDriverFileDownloadService downloadPathGetter = RemoteDriverFileDownloadServiceFactory.create(driver);
      downloadPathGetter.openNewTabAndNavigateToDownloads();
      // A failed completion check becomes a Selenium TimeoutException. The generic catch below
      // then wraps it, with its stack trace, into a TestEngineException.
      if (!downloadPathGetter.isDownloadComplete()) {
        throw new TimeoutException("Download did not complete within the allotted time.");
      }
      String filePath = downloadPathGetter.getLatestDownloadedFilePath();

      if (filePath == null || filePath.isEmpty()) {
        throw new TestEngineException(FAILURE_MESSAGE_EMPTY);
      }

      // Everything after the last dot, lowercased, is taken as the format: "C:/dl/Report.PDF"
      // gives "pdf". With no dot, lastIndexOf returns -1 and the whole path becomes the format.
      int dotIndex = filePath.lastIndexOf('.');
      String fileFormat = filePath.substring(dotIndex + 1).toLowerCase();

      StepAssert.testDataNotNull(fileFormat, "File format cannot be null");
      StepAssert.testDataNotNull(filePath, FAILURE_MESSAGE_EMPTY);

      String presignedUrl = null;
      String runTimeVarValue = null;
      // The lab type is compared against the enum constant's name, and "Hybrid" is treated as a
      // local device whose path can be stored directly.
      boolean isLocalDevice = getEnvSettings().get("executionLabType").equals(ExecutionLabType.Hybrid.name());
      PreSignedUrlCommunicationService preSignedUrlCommunicationService = new PreSignedUrlCommunicationService();

      if (!isLocalDevice) {
        // Only the first entry of the returned map is used. Its value is the local path whose file
        // name keys both pre-signed requests, and its key is the File that gets uploaded.
        Map<File, String> file = downloadPathGetter.getFileFromRemoteDriverDownloads(filePath, fileFormat);
        String fileName = Paths.get(file.values().iterator().next()).getFileName().toString();
        log.info("Local path{}", file.values().iterator().next());
        // Two pre-signed URLs are fetched for the same run id and file name: a WRITE one to upload
        // the file, then a READ one whose URL becomes the stored value.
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
      setSuccessMessage(String.format(SUCCESS_MESSAGE, runTimeVarValue));
    } catch (TestEngineException e) {
      log.error("TestEngineException: {}", e.getMessage(), e);
      throw e;
    } catch (Exception e) {
      log.error("Exception: {}", ExceptionUtils.getStackTrace(e));
      throw new TestEngineException(String.format(FAILURE_MESSAGE, ExceptionUtils.getStackTrace(e)));
    } finally {
      // The browser is restored only while its current URL still contains "downloads". For Edge
      // (the user agent contains "Edg") the tab navigates back to the saved URL. Other browsers
      // switch back to the saved window handle.
      if (driver.getCurrentUrl().contains("downloads")) {
        try {
          JavascriptExecutor js = (JavascriptExecutor) driver;
          String userAgent = (String) js.executeScript("return navigator.userAgent;");
          if (userAgent.contains("Edg"))
            driver.navigate().to(currentURL);
          else
            driver.switchTo().window(currentWindowHandle);
        } catch (Exception e) {
          // An exception raised here replaces any exception already propagating from the try
          // block.
          throw new TestEngineException(e);
        }
      }

    }
  }

}
