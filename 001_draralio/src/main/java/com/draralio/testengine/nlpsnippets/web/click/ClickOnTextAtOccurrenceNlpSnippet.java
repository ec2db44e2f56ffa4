/*
 * Clicks on-screen text found through the text points from extractTextFromScreenshot. It picks the
 * Nth entry whose text equals "test-data1", with N taken from "test-data2". The mouse moves to
 * that entry's X2/Y2 point and clicks, and the success message reports those coordinates. A null
 * list or no match raises OcrFailureException.
 */
package com.draralio.testengine.nlpsnippets.web.click;

import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;

import java.util.List;

import org.openqa.selenium.interactions.Actions;

public class ClickOnTextAtOccurrenceNlpSnippet extends ImageActionNlpSnippet {
    @Override
    protected void execute() throws Exception {
        String targetText = getTestData("test-data1");
        int targetOccurrence = Integer.parseInt(getTestData("test-data2"));
        List<OCRTextPoint> ocrTextPointList = extractTextFromScreenshot();
        OCRTextPoint ocrTextPoint = getTextPointFromText(ocrTextPointList, targetText, targetOccurrence);
        if (ocrTextPoint == null) {
            throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_TEXT);
        }
        Actions actions = new Actions(getDriver());
        // moveToLocation takes absolute viewport coordinates, not offsets from an element.
        actions.moveToLocation(ocrTextPoint.getX2(), ocrTextPoint.getY2()).click().build().perform();
        setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_TEXT, ocrTextPoint.getX2(), ocrTextPoint.getY2()));
    }

    private OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText, int targetOccurrence) {
        if (textPoints == null) {
            return null;
        }
        int occurrences = 0;
        for (OCRTextPoint textPoint : textPoints) {
            if (targetText.equals(textPoint.getText())) {
                occurrences += 1;
                // Occurrences count from 1. For texts OK, Cancel, OK with target OK and occurrence
                // 2, the third entry is returned, and an occurrence of 0 or less never matches.
                if(occurrences == targetOccurrence) {
                    return textPoint;
                }
            }

        }
        return null;
    }
}
