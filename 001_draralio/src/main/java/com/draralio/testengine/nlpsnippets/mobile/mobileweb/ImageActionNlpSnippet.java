/*
 * Provides a base for mobile-web snippets that find an image or OCR text on the screen and tap the
 * center of its box with Appium touch actions. init captures a screenshot for the current test
 * step and records both its pixel size and the device window size. setRelativeClickLocations uses
 * those sizes to scale a center found in screenshot pixels into window coordinates, while
 * setClickLocations stores the center unscaled. Both write clickLocationX/Y, which performClick
 * reads, so one of them must run first. Separately, findElement asks the image NLP service for the
 * element's box and getClickLocation returns its center for performTap; postConstruct must run
 * before findElement.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb;

import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCR;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.ImageLocatorEntity;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.OCRImageService;
import com.draralio.testengine.service.nlp.IImageNLPService;
import com.draralio.testengine.service.nlp.mobile.ImageNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import io.appium.java_client.AppiumDriver;

import java.awt.AWTException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ImageActionNlpSnippet extends ElementActionNlpSnippet {
    /**
     * Pixel size of the screenshot read in init, used as divisors when scaling to window space.
     */
    protected int imageWidth;
    protected int imageHeight;
    /**
     * Device window size from the driver, the target space for relative click coordinates.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Tap target read by performClick, written only through the setClickLocations and
     * setRelativeClickLocations overloads.
     */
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
     * Box returned by the image service in findElement and read back by getClickLocation through
     * its generated getter.
     */
    private FindImageResponse ocrElement;
    private IImageNLPService imageNLPService;

    /**
     * Returns the screenshot file to the caller after filling ocr, the screenshot path and both
     * size pairs, so the relative setters have valid divisors only after this runs.
     */
    protected File init() throws IOException {
        ocr = new OCREntity(TestStepStateService.getCurrentStep());
        stepEntityScreenShotUrl = TestStepStateService.getCurrentStep().getScreenshotPath();
        log.info("Base image screenshot storing url: " + stepEntityScreenShotUrl);

        log.info("Taking base image screenshot with driver for image based action.");
        OCRImageService ocrImageService = new OCRImageService();
        File baseImageFile =  ocrImageService.getPageScreenShot();


        BufferedImage bufferedImage = ImageIO.read(baseImageFile);
        log.info("Screenshot taken and storing screen and image dimensions");
        imageWidth = bufferedImage.getWidth();
        imageHeight = bufferedImage.getHeight();
        // Window size is read right after the screenshot so both sizes describe the same screen
        // state.
        setScreenDimensions();
        log.info("Making call to visual server");


        return baseImageFile;
    }

    private void setScreenDimensions() {
        Dimension dimension = getDriver().manage().window().getSize();
        screenWidth = dimension.getWidth();
        screenHeight = dimension.getHeight();
    }

    protected void setClickLocations(FindImageResponse response) {
        log.info("Image found with coordinates according to visual server -  "
                + "X1:" + response.getX1() + " X2:" + response.getX2() +
                " Y1:" + response.getY1() + " Y2:" + response.getY2());
        // Center by integer division truncates, e.g. X1=10 and X2=31 give 20; the value stays in
        // screenshot pixels.
        setClickLocationX((response.getX1() + response.getX2()) / 2);
        setClickLocationY((response.getY1() + response.getY2()) / 2);
    }

    protected void setClickLocations(OCRTextPoint ocrTextPoint) {
        log.info("Text found with coordinates according to visual server -  " +
                "X1: " + ocrTextPoint.getX1() + " X2: " + ocrTextPoint.getX2() +
                " Y1: " + ocrTextPoint.getY1() + " Y2: " + ocrTextPoint.getY2());
        setClickLocationX((ocrTextPoint.getX1() + ocrTextPoint.getX2()) / 2);
        setClickLocationY((ocrTextPoint.getY1() + ocrTextPoint.getY2()) / 2);
    }

    protected void setRelativeClickLocations(FindImageResponse response) {
        log.info("Image found with coordinates according to visual server -  "
                + "X1: " + response.getX1() + " X2: " + response.getX2() +
                " Y1: " + response.getY1() + " Y2: " + response.getY2());
        // Same center as setClickLocations, but passed on for scaling instead of being stored
        // directly.
        int x = (response.getX1() + response.getX2()) / 2;
        int y = (response.getY1() + response.getY2()) / 2;
        calculateRelativeCoordinates(x, y);
    }

    protected void setRelativeClickLocations(OCRTextPoint ocrTextPoint) {
        log.info("Text found with coordinates according to visual server -  " +
                "X1: " + ocrTextPoint.getX1() + " X2: " + ocrTextPoint.getX2() +
                " Y1: " + ocrTextPoint.getY1() + " Y2: " + ocrTextPoint.getY2());
        int x = (ocrTextPoint.getX1() + ocrTextPoint.getX2()) / 2;
        int y = (ocrTextPoint.getY1() + ocrTextPoint.getY2()) / 2;
        calculateRelativeCoordinates(x, y);
    }

    // Scales a point from screenshot pixel space to device screen space
    private void calculateRelativeCoordinates(int x, int y) {
        // Ratios are taken in double to avoid integer division; e.g. x=540 on a 1080-wide
        // screenshot gives 0.5, and a 360-wide window yields 180 after the truncating cast.
        double xRelative = (double) x / imageWidth;
        double yRelative = (double) y / imageHeight;
        log.info("Ratio values for image and screen - xRelative ratio: " + xRelative +
                "yRelative ratio: " + yRelative);
        setClickLocationX((int) (xRelative * screenWidth));
        setClickLocationY((int) (yRelative * screenHeight));
    }

    protected void performClick() throws AWTException {
        log.info("Performing click...");
        AppiumDriver appiumDriver = getDriver();
        // The tap moves a touch pointer to the stored point relative to the viewport, presses,
        // holds 2 ms and releases, so the coordinates must already be in window space.
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        Sequence tap = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX,
                        clickLocationY))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(2)))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        appiumDriver.perform(Arrays.asList(tap));
        log.info("Click performed successfully..");
    }

    /**
     * Returns the first entry whose text equals targetText exactly and case-sensitively, or null
     * for a null list or no match; targetText itself must not be null.
     */
    protected OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText) {
        if (textPoints == null) return null;
        for (OCRTextPoint textPoint : textPoints) {
            if (targetText.equals(textPoint.getText())) {
                return textPoint;
            }
        }
        return null;
    }

    /**
     * targetOccurrence counts from 1 because the counter is incremented before comparing; e.g.
     * texts A,B,A with target A and occurrence 2 return the third entry, and 0 or less never
     * matches and returns null.
     */
    protected OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText, int targetOccurrence){
        if (textPoints == null) return null;
        int occurrences=0;
        for (OCRTextPoint textPoint :textPoints){
            if(targetText.equals(textPoint.getText())){
                if(++occurrences == targetOccurrence){
                    return textPoint;
                } 
            }
        }
        return null;
    }

    @Override
    protected void postConstruct() {
        // Parent setup runs first, then the service that findElement depends on is created.
        super.postConstruct();
        imageNLPService = new ImageNLPService();
    }

    @Override
    protected void findElement(String elementNLPVariableName) throws TestEngineException, NoSuchElementException {
        // The locator always comes from the "ui-identifier" element properties, whatever variable
        // name is passed in; its screenshot URL and occurrence index go to the service.
        ImageLocatorEntity imageLocator = getElementPropertiesEntity("ui-identifier").getImageLocator();
        ocrElement = imageNLPService.findImage(getDriver(), imageLocator.getElementScreenshotPresignedUrl(),
                imageLocator.getImageLocatorOccurence());
    }

    /**
     * Computes the box center from ocrElement in the service's coordinates without scaling; the
     * locals shadow the fields, so clickLocationX/Y are left unchanged.
     */
    protected Point getClickLocation() throws Exception {
        int x1 = getOcrElement().getX1();
        int y1 = getOcrElement().getY1();
        int x2 = getOcrElement().getX2();
        int y2 = getOcrElement().getY2();
        int clickLocationX = (x1+x2)/2;
        int clickLocationY = (y1+y2)/2;
        return new Point(clickLocationX, clickLocationY);
    }

    /**
     * Like performClick but takes the point as arguments rather than fields and holds the press
     * for 200 ms instead of 2 ms.
     */
    protected void performTap(int clickLocationX, int clickLocationY){

        AppiumDriver appiumDriver = getDriver();
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        Sequence tap = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX,
                        clickLocationY))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(200)))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        appiumDriver.perform(Arrays.asList(tap));
    }
}
