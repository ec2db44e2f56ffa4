/*
 * Runs OCR and image matching for a test step by sending images to a communication service. The
 * text extractors share one path: capture a page or element screenshot, scale page images, wrap
 * the file in an OCRImage, send it, then delete the temporary files in finally. Every findImage
 * overload goes through getImageCoordinates, with unused options passed as null. Checked errors
 * come back as RuntimeException, except in uploadFile, which only logs them.
 */
package com.draralio.testengine.entity;

import com.draralio.sdk.Element;
import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCR;
import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.DraralioHttpClientBuilder;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.OCRImageService;
import com.draralio.testengine.service.OCRTextPointCommunicationService;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.CloseableHttpClient;

@Log4j2
public class OCREntity implements OCR {

  private final OCRTextPointCommunicationService ocrTextPointCommunicationService;
  private final OCRImageService ocrTextPointService;
  protected TestCaseStepEntity testCaseStepEntity;
  protected EnvironmentSettings environmentSettings;
  /**
   * Timeouts are in milliseconds. 600000 gives a ten-minute socket read timeout, and 60000 gives
   * one minute each for leasing a connection and for connecting. Only uploadFile uses this config.
   */
  RequestConfig config = RequestConfig.custom()
          .setSocketTimeout(600000)
          .setConnectionRequestTimeout(60000)
          .setConnectTimeout(60000).build();

  /**
   * Reads environment settings from the runner's static state, so a runner environment must exist
   * before an instance is built.
   */
  public OCREntity(TestCaseStepEntity testCaseStepEntity) {
    this.ocrTextPointCommunicationService = new OCRTextPointCommunicationService();
    this.ocrTextPointService = new OCRImageService();
    this.testCaseStepEntity = testCaseStepEntity;
    this.environmentSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
  }

  public List<OCRTextPoint> extractTextFromPage() {
    File ocrImageFile = null;
    File scaledOcrImageFile = null;
    try {
      log.info("Extracting text from Page");
      // The screenshot and its scaled copy are both temporary. Finally deletes whichever of them
      // was created, even when the OCR call throws.
      ocrImageFile = ocrTextPointService.getPageScreenShot();
      scaledOcrImageFile = ocrTextPointService.scalePageImage(ocrImageFile);
      OCRImage ocrImage = getOCRImage(scaledOcrImageFile);
      return ocrTextPointCommunicationService.getOCRTextPoints(ocrImage);
    } catch (TestEngineException | IOException e) {
      log.error("Failed to extract text from page screenshot : {}", e.getLocalizedMessage(), e);
      throw new RuntimeException(e);
    } finally {
      deleteFile(ocrImageFile);
      deleteFile(scaledOcrImageFile);
    }
  }

  @Override
  public List<OCRTextPoint> extractTextFromImage(OCRImage image) {
    File scaledOcrImageFile = null;
    try {
      log.info("Extracting text from Page with Image");
      // Scaling is applied to the file the caller already holds; no new screenshot is taken here.
      scaledOcrImageFile = ocrTextPointService.scalePageImage(image.getOcrImageFile());
      // Changes the caller's image: its file becomes the scaled copy, which finally then deletes,
      // while the original file stays on disk.
      image.setOcrImageFile(scaledOcrImageFile);
      return ocrTextPointCommunicationService.getOCRTextPoints(image);
    } catch (TestEngineException | IOException e) {
      log.error("Failed to extract text from page screenshot with Image : {}", e.getLocalizedMessage(), e);
      throw new RuntimeException(e);
    } finally {
      deleteFile(scaledOcrImageFile);
    }
  }


  public List<OCRTextPoint> extractTextFromElement(Element element) {
    File ocrImageFile = null;
    try {
      log.info("Extracting text from Element");
      // Element screenshots go to OCR without scaling, unlike the page path.
      ocrImageFile = ocrTextPointService.getElementScreenShot(element);
      OCRImage ocrImage = getOCRImage(ocrImageFile);
      return ocrTextPointCommunicationService.getOCRTextPoints(ocrImage);
    } catch (TestEngineException | IOException e) {
      log.error("Failed to extract text from element screenshot : {}", e.getLocalizedMessage(), e);
      throw new RuntimeException(e);
    } finally {
      deleteFile(ocrImageFile);
    }
  }

  @Override
  public void uploadFile(String storageSignedURL, File baseImageFile) {
    // If the local file is missing, the method returns quietly and uploads nothing.
    boolean localUrlExists = baseImageFile.exists();
    if (!localUrlExists) {
      return;
    }
    // Strips every double quote from the URL, so a value that still carries its JSON string quotes
    // can be used as a plain URL.
    storageSignedURL = storageSignedURL.replace("\"", "");
    // A new client is built for each call, and try-with-resources closes both the response and the
    // client. The status code is only logged, so a non-2xx reply is not treated as a failure, and
    // any exception is logged and swallowed.
    try (CloseableHttpClient httpclient = DraralioHttpClientBuilder.createHttpClientBuilder(config).build()){
      HttpPut httpPut = new HttpPut(storageSignedURL);
      HttpEntity entity = EntityBuilder.create().setFile(baseImageFile).build();
      httpPut.setEntity(entity);
      try (CloseableHttpResponse response = httpclient.execute(httpPut)) {
        log.debug("Upload file response {}", response.getStatusLine().getStatusCode());
      }
    }catch(Exception e) {
      log.error(e.getMessage());
    }
  }

  public Map<String, List<OCRTextPoint>> extractTextAndSentencesFromImage(OCRImage ocrImage) {
    return null;
  }

  public Map<String, List<OCRTextPoint>> extractTextAndSentencesFromImage() {
    return null;
  }

  /**
   * The overloads differ only in which of threshold, scale and occurrence they forward. For
   * example, findImage(url, 2) sends occurrence 2 with threshold and scale as null.
   */
  @Override
  public FindImageResponse findImage(String imageURl) {
    FindImageResponse findImageResponse;
    try {
      findImageResponse = getImageCoordinates(imageURl, null, null, null);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return findImageResponse;
  }

  @Override
  public FindImageResponse findImage(String imageURl, Float threshold) {
    FindImageResponse findImageResponse;
    try {
      findImageResponse = getImageCoordinates(imageURl, threshold, null, null);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return findImageResponse;
  }

  @Override
  public FindImageResponse findImage(String imageURl, Float threshold, Integer scale) {
    FindImageResponse findImageResponse;
    try {
      findImageResponse = getImageCoordinates(imageURl, threshold, scale, null);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return findImageResponse;  }

  @Override
  public FindImageResponse findImage(String imageURl, Integer occurrence) {
    FindImageResponse findImageResponse;
    try {
      findImageResponse = getImageCoordinates(imageURl, null, null, occurrence);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return findImageResponse;
  }

  @Override
  public FindImageResponse findImage(String imageURl, Integer occurrence, Float threshold) {
    FindImageResponse findImageResponse;
    try {
      findImageResponse = getImageCoordinates(imageURl, threshold, null, occurrence);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return findImageResponse;
  }

  /**
   * Matches against the screenshot already saved at the step's screenshot location, not a new
   * capture, and uses the result id of the test case held by TestCaseStateService.
   * TestEngineException is wrapped here, while IOException passes up to findImage, which wraps it.
   */
  private FindImageResponse getImageCoordinates(String imageUrl, Float threshold, Integer scale, Integer occurrence) throws IOException {
    try {
      log.info("Finding given image from current page");
      return ocrTextPointCommunicationService.getImageCoordinates(testCaseStepEntity.getScreenshotFileLocation(), TestCaseStateService.getCurrentTestCase().getTestCaseResultId(), imageUrl, threshold, scale, occurrence);
    } catch (TestEngineException e) {
      log.error("Failed to finding given image from current page : {}", e.getLocalizedMessage(), e);
      throw new RuntimeException(e);
    }
  }

  private OCRImage getOCRImage(File ocrImageFile) {
    OCRImage ocrImage = new OCRImage();
    ocrImage.setOcrImageFile(ocrImageFile);
    return ocrImage;
  }

  /**
   * Ignores a null file. A failed delete only logs a warning and does not throw, so cleanup in
   * finally leaves the method's result or exception in place.
   */
  private void deleteFile(File file) {
    if (file != null) {
      boolean isDeleted = file.delete();
      if (!isDeleted) {
        log.warn("Failed to delete file {}", file.getAbsolutePath());
      }
    }
  }
}
