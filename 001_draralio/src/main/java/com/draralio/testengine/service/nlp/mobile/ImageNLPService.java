/*
 * Mobile implementation of the image-matching interface. The working method is findImage with an
 * occurrence. It builds an OCR entity for the step that TestStepStateService reports as current
 * and captures the driver's screen. It then uploads that capture to the step's screenshot path and
 * asks the OCR service for the requested occurrence of the image.
 */
package com.draralio.testengine.service.nlp.mobile;

import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCR;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.service.nlp.IImageNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.File;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

@Log4j2
public class ImageNLPService implements IImageNLPService {
    @Override
    public List<OCRTextPoint> extractTextFromScreenshot(WebDriver driver) {
        // Images NLP Functionality not yet implemented for Mobile
        return List.of();
    }

    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL, Integer occurrence) {
        // to be implemented
    }

    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL, Float threshold) {

    }

    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL, Integer occurrence, Float threshold) {

    }

    @Override
    public void verifyImage(WebDriver driver, String imageFileURL) {
        // to be implemented
    }

    @Override
    public void verifyImage(WebDriver driver, String imageFileURL, Float threshold) {

    }

    @Override
    public void verifyImage(WebDriver driver, String imageFileURL, Float threshold, Integer scale) {

    }

    @Override
    public void clickOnImage(WebDriver driver, String imageFileURL) {

    }

    @Override
    public FindImageResponse findImage(WebDriver driver, String imageFileURL) {
        return null;
    }

    @Override
    public FindImageResponse findImage(WebDriver driver, String imageUrl, Integer occurrence) {
        // The current step is fetched here and fetched again for the upload path, so both calls
        // assume the step does not change in between.
        OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());
        // The driver must implement TakesScreenshot, or this cast throws a ClassCastException;
        // OutputType.FILE yields the capture as a temporary file.
        File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
        ocr.uploadFile(TestStepStateService.getCurrentStep().getScreenshotPath(), screenshot);
        // The OCR response is returned as it comes, with no check on whether a match was found.
        FindImageResponse response = ocr.findImage(imageUrl, occurrence);
        return response;
    }

    @Override
    public org.openqa.selenium.Point getElementCenter(FindImageResponse ocrElement) {
        return null;
    }

    @Override
    public void moveCursorToElement(WebDriver webDriver, FindImageResponse ocrElement) {

    }

    @Override
    public void moveCursor(WebDriver webDriver, int x, int y) {

    }

}
