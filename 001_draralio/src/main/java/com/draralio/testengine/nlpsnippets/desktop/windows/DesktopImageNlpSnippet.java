/*
 * Captures the screen, saves it as a temporary JPEG and turns a located region into a left mouse
 * click. Call init first: it builds the OCR entity and the screenshot path from the current test
 * step, writes the capture and records its size. Subclasses then pass a FindImageResponse or an
 * OCRTextPoint to setClickLocations. That method stores the region's centre in the shared click
 * fields, which performClick reads. The getTextPointFromText overloads choose which OCR result
 * supplies that region by exact text match.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCR;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.service.screenshot.tools.RobotScreenshotCaptureService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

@Log4j2
@EqualsAndHashCode(callSuper = true)
@Data
public abstract class DesktopImageNlpSnippet extends DesktopActionsNlpSnippet {
  /**
   * Filled by init from the captured image; screenWidth and screenHeight are not set in this
   * class.
   */
  protected int imageWidth;
  protected int imageHeight;
  protected int screenWidth;
  protected int screenHeight;
  protected int clickLocationX;
  protected int clickLocationY;
  protected OCR ocr;
  protected String stepEntityScreenShotUrl;

  protected String CLICK_SUCCESS_MESSAGE_FOR_IMAGE = "Successfully clicked on given image Location(x,y): %s, %s";
  protected String CLICK_SUCCESS_MESSAGE_FOR_TEXT = "Successfully clicked on given text Location(x,y): %s, %s";
  protected String VERIFY_SUCCESS_MESSAGE = "The given image is present in the screen";
  protected String VERIFY_FAILURE_MESSAGE = "The given image is not present in the screen";
  protected String UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE = "Failed to find the coordinates of the given image";
  protected String UNABLE_TO_FETCH_COORDINATES_FOR_TEXT = "Failed to find the coordinates of the given text";


  /**
   * Returns the saved screenshot file for the caller to send on; the ocr and
   * stepEntityScreenShotUrl fields are refreshed on every call.
   */
  protected File init(ApplicationType applicationType) throws IOException {
    ocr = new OCREntity(TestStepStateService.getCurrentStep());
    stepEntityScreenShotUrl = TestStepStateService.getCurrentStep().getScreenshotPath();
    log.info("Base image screenshot storing url: " + stepEntityScreenShotUrl);
    log.info("Taking base image screenshot with robot for image based action.");
    RobotScreenshotCaptureService robotScreenshotCaptureService = new RobotScreenshotCaptureService();
    BufferedImage bufferedImage = robotScreenshotCaptureService.takeScreenShot();

    String tempDir = System.getProperty("java.io.tmpdir");
    // The millisecond timestamp keeps successive screenshots from overwriting each other.
    String filename = "screenshot" + System.currentTimeMillis()+".jpg" ;
    String path = tempDir + filename;

    ImageIO.write(bufferedImage, "jpg", new File(path));
    File baseImageFile = new File(path);
    log.info("Screenshot taken and storing screen and image dimensions");
    imageWidth = bufferedImage.getWidth();
    imageHeight = bufferedImage.getHeight();
    log.info("Making call to visual server");
    return baseImageFile;
  }

  protected void setClickLocations(FindImageResponse response) {
    log.info("Image found with coordinates according to visual server -  "
        + "X1:" + response.getX1()
        + " X2:" + response.getX2()
        + " Y1:" + response.getY1()
        + " Y2:" + response.getY2());
    // The centre uses integer division, so X1=100 and X2=201 give 150, truncated toward zero.
    setClickLocationX((response.getX1() + response.getX2()) / 2);
    setClickLocationY((response.getY1() + response.getY2()) / 2);
  }

  protected void setClickLocations(OCRTextPoint ocrTextPoint) {
    log.info("Text found with coordinates according to visual server -  "
        + "X1: " + ocrTextPoint.getX1()
        + " X2: " + ocrTextPoint.getX2()
        + " Y1: " + ocrTextPoint.getY1()
        + " Y2: " + ocrTextPoint.getY2());
    setClickLocationX((ocrTextPoint.getX1() + ocrTextPoint.getX2()) / 2);
    setClickLocationY((ocrTextPoint.getY1() + ocrTextPoint.getY2()) / 2);
  }

  /**
   * Moves to the stored centre and clicks there without scaling, so the region's coordinates must
   * already be screen coordinates.
   */
  protected void performClick() throws AWTException {
    log.info("Performing click...");
    // Robot construction throws AWTException where no display is available, for example in a
    // headless environment.
    Robot robot = new Robot();
    robot.mouseMove(clickLocationX, clickLocationY);
    // 1024 is the left mouse button down mask
    robot.mousePress(1024);
    robot.mouseRelease(1024);
    log.info("Click performed successfully..");
  }


  /**
   * Returns the first point whose text equals targetText exactly, case included, or null when the
   * list is null or nothing matches.
   */
  protected OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText){
    if (textPoints == null){
      return null;
    }
    for (OCRTextPoint textPoint: textPoints){
      if (targetText.equals(textPoint.getText())){
        return textPoint;
      }
    }
    return null;
  }
  /**
   * targetOccurrence counts from 1, so 2 returns the second exact match; 0 or a negative value
   * never matches and yields null.
   */
  protected OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText, int targetOccurrence){
    if (textPoints == null){
      return null;
    }
    int occurrences = 0;
    for (OCRTextPoint textPoint: textPoints){
      if (targetText.equals(textPoint.getText())){
        occurrences+=1;
        if (occurrences == targetOccurrence){
          return textPoint;
        }
      }
    }
    return null;
  }
}
