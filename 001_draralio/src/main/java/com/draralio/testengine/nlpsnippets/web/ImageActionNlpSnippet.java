/*
 * Finds and acts on screen regions by image matching rather than page locators, and hands every
 * operation to an image NLP service created in postConstruct. findElement reads the image locator
 * of the "ui-identifier" element properties and asks the service to find that screenshot at the
 * configured occurrence. It keeps the match in ocrElement, which moveCursorToElement later reuses.
 * The click, verify and text-extraction helpers pass the current driver and an image URL straight
 * to the service, with an optional occurrence, threshold or scale, and log before and after the
 * call.
 */
package com.draralio.testengine.nlpsnippets.web;

import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.ImageLocatorEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.nlp.IImageNLPService;
import com.draralio.testengine.service.nlp.web.ImageNLPService;

import java.awt.AWTException;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.NoSuchElementException;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ImageActionNlpSnippet extends ElementActionNlpSnippet {

    /**
     * Holds the match from the last findElement call and stays null until findElement has run, so
     * moveCursorToElement only has a target after findElement.
     */
    private FindImageResponse ocrElement;
    protected String UNABLE_TO_FETCH_COORDINATES_FOR_TEXT = "Failed to find the coordinates of the given text";
    /**
     * Format template whose two %s slots take the x and y of the clicked text location.
     */
    protected String CLICK_SUCCESS_MESSAGE_FOR_TEXT = "Successfully clicked on given text Location(x,y): %s, %s";
    protected String VERIFY_SUCCESS_MESSAGE = "The given image is present in the screen";
    private IImageNLPService imageNLPService;

    @Override
    protected void postConstruct() {
        super.postConstruct();
        // The service is assigned here and nowhere else in this class, so every helper below needs
        // postConstruct to have run first.
        imageNLPService = new ImageNLPService();
    }

    @Override
    protected void findElement(String elementNLPVariableName) throws TestEngineException, NoSuchElementException {
        ImageLocatorEntity imageLocator = getElementPropertiesEntity("ui-identifier").getImageLocator();
        //Get locator details from imageLocator

        ocrElement = imageNLPService.findImage(getDriver(), imageLocator.getElementScreenshotPresignedUrl(), imageLocator.getImageLocatorOccurence());
    }

    protected void moveCursorToElement() {
        // Moves to the match stored by findElement instead of searching again, so the cursor goes
        // to where the image was when findElement ran.
        imageNLPService.moveCursorToElement(getDriver(), this.ocrElement);
    }

    protected List<OCRTextPoint> extractTextFromScreenshot() {
        log.info("Extracting text from screenshot...");
        List<OCRTextPoint> ocrTextPoints = imageNLPService.extractTextFromScreenshot(getDriver());
        log.info("Text extracted successfully..");
        return ocrTextPoints;
    }

    protected void performClick(String imageURL) throws AWTException {
        log.info("Performing click...");
        imageNLPService.clickOnImage(getDriver(), imageURL);
        log.info("Click performed successfully..");
    }

    protected void performClick(String imageURL, Float threshold) throws AWTException {
        log.info("Performing click with threshold {}...", threshold);
        imageNLPService.clickOnImage(getDriver(), imageURL, threshold);
        log.info("Click performed successfully with threshold {}..", threshold);
    }

    protected void performClick(String imageURL, Integer occurrence) throws AWTException {
        log.info("Performing click with occurrence {}...", occurrence);
        imageNLPService.clickOnImage(getDriver(), imageURL, occurrence);
        log.info("Click performed successfully with occurrence {}..", occurrence);
    }

    /**
     * Each shorter click overload calls its own matching service overload rather than this one
     * with nulls, so which service method runs depends on which arguments the caller gives.
     */
    protected void performClick(String imageURL, Integer occurrence, Float threshold) throws AWTException {
        log.info("Performing click with occurrence {} and threshold {}", occurrence, threshold);
        imageNLPService.clickOnImage(getDriver(), imageURL, occurrence, threshold);
        log.info("Click performed successfully with occurrence {} and threshold {}", occurrence, threshold);
    }

    protected void verifyImage(String imageURL) {
        log.info("Verifying image...");
        imageNLPService.verifyImage(getDriver(), imageURL);
        log.info("Image verified successfully..");
    }

    protected void verifyImage(String imageURL, Float threshold) {
        log.info("Verifying image with threshold {}...", threshold);
        imageNLPService.verifyImage(getDriver(), imageURL, threshold);
        log.info("Image verified successfully with threshold {}..", threshold);
    }

    /**
     * Scale is forwarded only together with a threshold, because no overload takes scale on its
     * own.
     */
    protected void verifyImage(String imageURL, Float threshold, Integer scale) {
        log.info("Verifying image with threshold {}... scale {}", threshold, scale);
        imageNLPService.verifyImage(getDriver(), imageURL, threshold, scale);
        log.info("Image verified successfully with threshold {}.. scale {}", threshold, scale);
    }
}
