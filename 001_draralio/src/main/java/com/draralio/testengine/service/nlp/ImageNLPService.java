package com.draralio.testengine.service.nlp;

import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCR;
import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;

/**
 * Service class to perform NLP on images using OCR.
 */
@Log4j2
public class ImageNLPService implements IImageNLPService {

    protected String CLICK_SUCCESS_MESSAGE_FOR_IMAGE = "Successfully clicked on given image Location(x,y): %s, %s";
    protected String VERIFY_SUCCESS_MESSAGE ="The given image is present in the screen";
    protected String VERIFY_FAILURE_MESSAGE="The given image is not present in the screen";
    protected String UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE="Failed to find the coordinates of the given image";

    /**
     * Extracts text from a screenshot image using OCR.
     *
     * @param driver The WebDriver instance.
     * @return A list of OCR text elements found in the image.
     */
    @Override
    public List<OCRTextPoint> extractTextFromScreenshot(WebDriver driver) {
        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);

        // Prepare the OCR image object
        OCRImage ocrImage = new OCRImage();
        ocrImage.setOcrImageFile(screenshot);

        // Perform OCR on the screenshot using the OCR entity from Draralio
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        List<OCRTextPoint> ocrTextPoints = ocr.extractTextFromImage(ocrImage);

        return ocrTextPoints;
    }


    /**
     * Clicks on an image on the screen based on its URL.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to interact with.
     */
    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);
        FindImageResponse response = ocr.findImage(imageFileURL);
        // Check if the image was found
        if (!response.getIsFound()) {
            throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
        }

        // Perform the click action at the found coordinates
        int[] relativeCoOrdinates = relativeCoOrdinates(driver, screenshot, response);
        Actions actions = new Actions(driver);
        // moveToLocation takes coordinates from the top-left of the viewport, which matches what
        // relativeCoOrdinates returns.
        actions.moveToLocation(relativeCoOrdinates[0], relativeCoOrdinates[1]).click().build().perform();
    }

    /**
     * Clicks on an image on the screen based on its URL with an specified occurrence.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to interact with.
     * @param occurrence   The occurrence of the image to click on.
     */
    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL, Integer occurrence) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);
        // Same flow as the single-argument overload, but the occurrence picks which match of the
        // image is used.
        FindImageResponse response = ocr.findImage(imageFileURL,occurrence);
        // Check if the image was found
        if (!response.getIsFound()) {
            throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
        }

        // Perform the click action at the found coordinates
        int[] relativeCoOrdinates = relativeCoOrdinates(driver, screenshot, response);
        Actions actions = new Actions(driver);
        actions.moveToLocation(relativeCoOrdinates[0], relativeCoOrdinates[1]).click().build().perform();
    }


    /**
     * Calculates the relative coordinates of an image on the screen based on its absolute coordinates.
     *
     * @param driver     The WebDriver instance.
     * @param screenshot The screenshot of the current page.
     * @param response   The response containing the absolute coordinates of the image.
     * @return An array containing the x and y relative coordinates of the image.
     */
    private int[] relativeCoOrdinates(WebDriver driver, File screenshot, FindImageResponse response) {
        try{
            // The screenshot size is read from the file itself rather than from the window,
            // because the two can differ on scaled displays.
            int imageWidth = ImageIO.read(screenshot).getWidth();
            int imageHeight = ImageIO.read(screenshot).getHeight();

            // Fetch the height and width of the viewport using JavaScript
            long screenHeight = (long) ((JavascriptExecutor) driver).executeScript("return window.innerHeight;");
            long screenWidth = (long) ((JavascriptExecutor) driver).executeScript("return window.innerWidth;");

            // Integer division floors the midpoint; for example (101 + 200) / 2 = 150.
            int x = (response.getX1() + response.getX2()) / 2;
            int y = (response.getY1() + response.getY2()) / 2;

            // Calculate the relative coordinates based on the screenshot size
            double xRelative = (double) x / imageWidth;
            double yRelative = (double) y / imageHeight;

            // Scale the relative coordinates to the browser window size
            xRelative = (int) (xRelative * screenWidth);
            yRelative = (int) (yRelative * screenHeight);

            return new int[]{(int) xRelative, (int) yRelative};
        }catch (Exception e) {
            log.error("Error in calculating relative coordinates", e);
        }
        throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
    }

    /**
     * Clicks on an image on the screen based on its URL with an specified threshold.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to interact with.
     * @param threshold    The threshold of the image to interact with.
     */
    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL, Float threshold) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);
        // Same flow as the other overloads, with the threshold passed to the image search.
        FindImageResponse response = ocr.findImage(imageFileURL,threshold);

        // Check if the image was found
        if (!response.getIsFound()) {
            throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
        }

        // Perform the click action at the found coordinates
        int[] relativeCoOrdinates = relativeCoOrdinates(driver, screenshot, response);
        Actions actions = new Actions(driver);
        actions.moveToLocation(relativeCoOrdinates[0], relativeCoOrdinates[1]).click().build().perform();
    }

    /**
     * Clicks on an image on the screen based on its URL and occurrences with a specified thereshold.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to interact with.
     * @param occurrence   The occurrence of the image to click on.
     * @param threshold    The Threshold of the image to click on.
     */
    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL, Integer occurrence, Float threshold) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);

        // Find the image on the screen and check if found
        FindImageResponse response = ocr.findImage(imageFileURL, occurrence,threshold);


        if (!response.getIsFound()) {
            throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
        }
        // Perform the click action at the found coordinates
        int[] relativeCoOrdinates = relativeCoOrdinates(driver, screenshot, response);
        Actions actions = new Actions(driver);
        actions.moveToLocation(relativeCoOrdinates[0], relativeCoOrdinates[1]).click().build().perform();
    }

    /**
     * Verifies the presence of an image on the screen based on its URL.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to verify.
     */
    @Override
    public void verifyImage(WebDriver driver, String imageFileURL) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);

        // Find the image on the screen
        FindImageResponse response = ocr.findImage(imageFileURL);
        // Check if the image is found
        if (response != null && response.getIsFound()) {
            return;
        } else {
            throw new OcrFailureException(VERIFY_FAILURE_MESSAGE);
        }
    }

    @Override
    public FindImageResponse findImage(WebDriver driver, String imageFileURL) {
        // A null occurrence is forwarded unchanged to the image search.
        return findImage(driver, imageFileURL, null);
    }

    @Override
    public FindImageResponse findImage(WebDriver driver, String imageUrl, Integer occurrence) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());
        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);
        FindImageResponse response = ocr.findImage(imageUrl, occurrence);
        if (response == null || !response.getIsFound()) {
            throw new OcrFailureException(VERIFY_FAILURE_MESSAGE);
        } else {
            int[] relativeCoOrdinates = relativeCoOrdinates(driver, screenshot, response);
            // The ratio keeps its fraction, so a ratio of 1.5 is stored as 1.5.
            Double devicePixelRatio = ((Number) ((JavascriptExecutor) driver).executeScript("return window.devicePixelRatio")).doubleValue();
            // The map is created when absent so that both entries can always be added.
            if(response.getAdditionalData() == null) {
                response.setAdditionalData(new HashMap<>());
            }
            response.getAdditionalData().put("relativeCoordinates", relativeCoOrdinates);
            response.getAdditionalData().put("devicePixelRatio", devicePixelRatio);
            return response;
        }
    }

    @Override
    public Point getElementCenter(FindImageResponse ocrElement) {
        // The cast expects the Double that findImage stores under this key.
        Double devicePixelRatio = (Double) ocrElement.getAdditionalData().get("devicePixelRatio");
        int x = (ocrElement.getX1() + ocrElement.getX2()) / 2;
        int y = (ocrElement.getY1() + ocrElement.getY2()) / 2;
        if(devicePixelRatio != null) {
            x = (int) (x/devicePixelRatio);
            y = (int) (y/devicePixelRatio);
        }
        return new Point(x,y);
    }

    @Override
    public void moveCursorToElement(WebDriver webDriver, FindImageResponse ocrElement) {
        // Moves the cursor to the centre of the match, scaled by the device pixel ratio when one
        // was stored.
        Point point = getElementCenter(ocrElement);
        moveCursor(webDriver, point.getX(), point.getY());
    }

    @Override
    public void moveCursor(WebDriver webDriver, int x, int y) {
        Actions actions = new Actions(webDriver);
        actions.moveToLocation(x, y).build().perform();
    }

    /**
     * Verifies the presence of an image on the screen based on its URL with a specified threshold.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to verify.
     * @param threshold    The Threshold of the image to verify.
     */
    @Override
    public void verifyImage(WebDriver driver, String imageFileURL, Float threshold) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);

        // Find the image on the screen
        FindImageResponse response = ocr.findImage(imageFileURL,threshold);

        if (response != null && response.getIsFound()) {
            return;
        } else {
            throw new OcrFailureException(VERIFY_FAILURE_MESSAGE);
        }
    }

    /**
     * Verifies the presence of an image on the screen based on its URL, threshold, and scale.
     *
     * @param driver       The WebDriver instance.
     * @param imageFileURL The URL of the image to verify.
     * @param threshold    The Threshold of the image to verify.
     * @param scale        The Scale of the image to verify.
     */
    @Override
    public void verifyImage(WebDriver driver, String imageFileURL, Float threshold, Integer scale) {
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());

        // Take a screenshot of the current page
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(),screenshot);

        // Both threshold and scale are forwarded to the image search. A null response counts as
        // not found.
        FindImageResponse response = ocr.findImage(imageFileURL,threshold,scale);

        if (response != null && response.getIsFound()) {
            return;
        } else {
            throw new OcrFailureException(VERIFY_FAILURE_MESSAGE);
        }
    }
}
