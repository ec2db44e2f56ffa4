package com.draralio.testengine.service.nlp;

import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCRTextPoint;

import java.util.List;

import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;

/**
 * Interface for performing NLP on images from OCR.
 *
 */
public interface IImageNLPService {

    /**
     * Extracts text from a screenshot image using OCR.
     *
     * @param driver The WebDriver instance.
     * @return A list of OCR text elements found in the image.
     */
    List<OCRTextPoint> extractTextFromScreenshot(WebDriver driver);

    /**
     * Clicks on an image on the screen based on its URL with an specified occurrence.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to interact with.
     * @param occurrence   The occurrence of the image to click on.
     */
    void clickOnImage(WebDriver driver, String imageFileURL, Integer occurrence);

    /**
     * Clicks on an image on the screen based on its URL with an specified threshold.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to interact with.
     * @param threshold    The Threshold of the image to click on.
     */
    public void clickOnImage(WebDriver driver, String imageFileURL, Float threshold);

    /**
     * Clicks on an image on the screen based on its URL and occurrences with a specified thereshold.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to interact with.
     * @param occurrence   The occurrence of the image to click on.
     * @param threshold    The Threshold of the image to click on.
     */
    public void clickOnImage(WebDriver driver, String imageFileURL, Integer occurrence, Float threshold);

    /**
     * Verifies the presence of an image on the screen based on its URL.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to verify.
     */
    void verifyImage(WebDriver driver, String imageFileURL);

    /**
     * Verifies the presence of an image on the screen based on its URL with a specified threshold.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to verify.
     * @param threshold    The Threshold of the image to verify.
     */
    public void verifyImage(WebDriver driver, String imageFileURL, Float threshold);

    /**
     * Verifies the presence of an image on the screen based on its URL, threshold, and scale.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to verify.
     * @param threshold    The Threshold of the image to verify.
     * @param scale        The Scale of the image to verify.
     */
    public void verifyImage(WebDriver driver, String imageFileURL, Float threshold, Integer scale);

    /**
     * Clicks the first match of the image, or throws if none is found.
     */
    public void clickOnImage(WebDriver driver, String imageFileURL);

    /**
     * Same as findImage with a null occurrence.
     */
    public FindImageResponse findImage(WebDriver driver, String imageFileURL);

    /**
     * Returns the match with viewport coordinates and devicePixelRatio added to its additional
     * data. Throws when no match is found.
     */
    public FindImageResponse findImage(WebDriver driver, String imageFileURL, Integer occurrence);

    /**
     * Centre of the match divided by the stored devicePixelRatio, if present. Expects a response
     * produced by findImage.
     */
    Point getElementCenter(FindImageResponse ocrElement);

    /**
     * Moves the cursor to getElementCenter of the match without clicking.
     */
    void moveCursorToElement(WebDriver webDriver, FindImageResponse ocrElement);

    /**
     * Moves the cursor to x, y measured from the top-left of the viewport.
     */
    void moveCursor(WebDriver webDriver, int x, int y);
}
