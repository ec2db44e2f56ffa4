/*
 * Shared base for Android actions that locate a target by image match or OCR text and then tap it.
 * init screenshots the device and records both the screenshot's pixel size and the driver's window
 * size. The setClickLocations variants reduce a bounding box from the visual server to its
 * midpoint, optionally scaled from screenshot space to window space, and performClick or
 * performTap sends a touch sequence there. postConstruct must run before findElement, which stores
 * the match read by getClickLocation, and init must run before any relative-location method.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android;

import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCR;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.ImageLocatorEntity;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementActionsNlpSnippet;
import com.draralio.testengine.service.OCRImageService;
import com.draralio.testengine.service.nlp.IImageNLPService;
import com.draralio.testengine.service.nlp.mobile.ImageNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import io.appium.java_client.android.AndroidDriver;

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

/**
 * Lombok generates getters and setters for every field, including setClickLocationX/Y and
 * getOcrElement used below.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Log4j2
public abstract class ImageActionNlpSnippet extends ElementActionsNlpSnippet {
    /**
     * Pixel size of the latest screenshot; stays zero until init runs.
     */
    protected int imageWidth;
    protected int imageHeight;
    /**
     * Window size as reported by the driver, the space the tap coordinates must be in.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Tap point that performClick reads; written only through the setClickLocations and
     * setRelativeClickLocations methods.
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
     * Box from the most recent findElement call; null until that call succeeds.
     */
    private FindImageResponse ocrElement;
    private IImageNLPService imageNLPService;

    /**
     * Reads the current step from TestStepStateService, then captures and measures a screenshot
     * before querying the window size, so all four dimensions describe the same moment; returns
     * the screenshot file for the caller to send on, and ImageIO failures surface as IOException.
     */
    protected File init() throws IOException {
        ocr = new OCREntity(TestStepStateService.getCurrentStep());
        stepEntityScreenShotUrl = TestStepStateService.getCurrentStep().getScreenshotPath();
        log.info("Base image screenshot storing url: " + stepEntityScreenShotUrl);

        // First, take a screenshot with the driver
        log.info("Taking base image screenshot with driver for image based action.");
        OCRImageService ocrImageService = new OCRImageService();
        File baseImageFile = ocrImageService.getPageScreenShot();

        BufferedImage bufferedImage = ImageIO.read(baseImageFile);
        log.info("Screenshot taken and storing screen and image dimensions");
        imageWidth = bufferedImage.getWidth();
        imageHeight = bufferedImage.getHeight();
        setScreenDimensions();
        log.info("Making call to visual server");
        return baseImageFile;
    }

    /**
     * The cast requires the driver to be an AndroidDriver, otherwise a ClassCastException is
     * thrown.
     */
    private void setScreenDimensions() {
        Dimension dimension = ((AndroidDriver) getDriver()).manage().window().getSize();
        screenWidth = dimension.getWidth();
        screenHeight = dimension.getHeight();
    }

    /**
     * Uses the midpoint in screenshot coordinates without scaling; integer division truncates, so
     * X1=100 and X2=201 give 150.
     */
    protected void setClickLocations(FindImageResponse response) {
        log.info("Image found with coordinates according to visual server -  X1:" + response.getX1() +
                " X2:" + response.getX2() + " Y1:" + response.getY1() + " Y2:" + response.getY2());
        this.setClickLocationX((response.getX1() + response.getX2()) / 2);
        this.setClickLocationY((response.getY1() + response.getY2()) / 2);
    }

    /**
     * Same midpoint rule as the image overload, applied to an OCR text box.
     */
    protected void setClickLocations(OCRTextPoint ocrTextPoint) {
        log.info("Text found with coordinates according to visual server -  X1: " + ocrTextPoint.getX1()
                + " X2: " + ocrTextPoint.getX2() + " Y1: " + ocrTextPoint.getY1() + " Y2: " + ocrTextPoint.getY2());
        this.setClickLocationX((ocrTextPoint.getX1() + ocrTextPoint.getX2()) / 2);
        this.setClickLocationY((ocrTextPoint.getY1() + ocrTextPoint.getY2()) / 2);
    }

    /**
     * Takes the box midpoint in screenshot pixels and hands it to calculateRelativeCoordinates for
     * conversion to window coordinates.
     */
    protected void setRelativeClickLocations(FindImageResponse response) {
        log.info("Image found with coordinates according to visual server -  X1: " + response.getX1() +
                " X2: " + response.getX2() + " Y1: " + response.getY1() + " Y2: " + response.getY2());
        int x = (response.getX1() + response.getX2()) / 2;
        int y = (response.getY1() + response.getY2()) / 2;
        calculateRelativeCoordinates(x, y);
    }

    /**
     * Text-box counterpart of the image overload above, with the same scaling path.
     */
    protected void setRelativeClickLocations(OCRTextPoint ocrTextPoint) {
        log.info("Text found with coordinates according to visual server -  X1: " + ocrTextPoint.getX1()
                + " X2: " + ocrTextPoint.getX2() + " Y1: " + ocrTextPoint.getY1() +
                " Y2: " + ocrTextPoint.getY2());
        int x = (ocrTextPoint.getX1() + ocrTextPoint.getX2()) / 2;
        int y = (ocrTextPoint.getY1() + ocrTextPoint.getY2()) / 2;
        calculateRelativeCoordinates(x, y);
    }

    /**
     * Scales by ratio: with a 1080x2400 screenshot and a 540x1200 window, point (540, 1200) gives
     * ratios 0.5 and 0.5 and a tap at (270, 600); the int casts truncate, and the image dimensions
     * must be non-zero, so init has to run first.
     */
    private void calculateRelativeCoordinates(int x, int y) {
        double xRelative = (double) x / imageWidth;
        double yRelative = (double) y / imageHeight;
        log.info("Ratio values for image and screen - xRelative ratio: " + xRelative + "yRelative ratio: " +
                yRelative);
        this.setClickLocationX((int) (xRelative * screenWidth));
        this.setClickLocationY((int) (yRelative * screenHeight));
    }

    /**
     * Taps the stored clickLocationX/Y with a 2 ms press; the viewport origin makes the
     * coordinates absolute on screen rather than relative to an element.
     */
    protected void performClick() throws AWTException {
        log.info("Performing click...");
        AndroidDriver androidDriver = (AndroidDriver) getDriver();
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        Sequence tap = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX, clickLocationY))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(2)))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        androidDriver.perform(Arrays.asList(tap));
        log.info("Click performed successfully..");
    }

    /**
     * Returns the first point whose text equals targetText exactly (case-sensitive); a null list
     * or no match gives null, and targetText must not be null.
     */
    protected OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText) {
        if (textPoints == null)
            return null;

        for (OCRTextPoint textPoint : textPoints) {
            if (targetText.equals(textPoint.getText())) {
                return textPoint;
            }
        }
        return null;
    }

    /**
     * targetOccurrence counts from 1 among exact matches: for texts [OK, Cancel, OK], target OK
     * and occurrence 2 return the third point; zero, negative or too-large occurrences return
     * null.
     */
    protected OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText, int targetOccurrence) {
        if (textPoints == null) {
            return null;
        }
        int occurrences = 0;
        for (OCRTextPoint textPoint : textPoints) {
            if (targetText.equals(textPoint.getText())) {
                occurrences++;
                if (occurrences == targetOccurrence) {
                    return textPoint;
                }
            }
        }
        return null;
    }

    /**
     * Creates the image service here because findElement depends on it.
     */
    @Override
    protected void postConstruct() {
        super.postConstruct();
        imageNLPService = new ImageNLPService();
    }

    /**
     * The argument is not used; the lookup always reads the "ui-identifier" properties and passes
     * their screenshot URL and occurrence number to the visual search.
     */
    @Override
    protected void findElement(String elementNLPVariableName)
            throws TestEngineException, NoSuchElementException {
        ImageLocatorEntity imageLocator = getElementPropertiesEntity("ui-identifier").getImageLocator();
        ocrElement = imageNLPService.findImage(getDriver(),
                imageLocator.getElementScreenshotPresignedUrl(),
                imageLocator.getImageLocatorOccurence());
    }

    /**
     * Midpoint of the box stored by findElement, in the coordinates the service returned, with no
     * scaling; findElement must have run first.
     */
    protected Point getClickLocation() throws Exception {
        int x1 = this.getOcrElement().getX1();
        int y1 = this.getOcrElement().getY1();
        int x2 = this.getOcrElement().getX2();
        int y2 = this.getOcrElement().getY2();

        // Calculate the midpoint
        int clickLocationX = (x1 + x2) / 2;
        int clickLocationY = (y1 + y2) / 2;
        return new Point(clickLocationX,clickLocationY);
    }

    /**
     * Same touch sequence as performClick, but it takes explicit coordinates instead of the stored
     * fields and holds for 200 ms rather than 2 ms.
     */
    protected void performTap(int clickLocationX, int clickLocationY) {

        AndroidDriver androidDriver = (AndroidDriver) getDriver();
        PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
        Sequence tap = new Sequence(FINGER, 1)
                .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickLocationX, clickLocationY))
                .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                .addAction(new Pause(FINGER, Duration.ofMillis(200)))
                .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
        androidDriver.perform(Arrays.asList(tap));

    }
}
