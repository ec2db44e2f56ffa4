/*
 * Clicks the first OCR text point whose text exactly equals the test data, at that point's X2/Y2
 * coordinates, and reports those coordinates in the success message. A null list or no match ends
 * in OcrFailureException.
 */
package com.draralio.testengine.nlpsnippets.web.click;

import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;

import java.util.List;

import org.openqa.selenium.interactions.Actions;

public class ClickOnTextNlpSnippet extends ImageActionNlpSnippet {
    @Override
    protected void execute() throws Exception {
        String targetText = getTestData();
        List<OCRTextPoint> ocrTextPointList = extractTextFromScreenshot();
        OCRTextPoint ocrTextPoint = getTextPointFromText(ocrTextPointList, targetText);
        if (ocrTextPoint == null) {
            throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_TEXT);
        }
        Actions actions = new Actions(getDriver());
        // The coordinates are absolute viewport positions, not offsets from an element.
        actions.moveToLocation(ocrTextPoint.getX2(), ocrTextPoint.getY2()).click().build().perform();
        setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_TEXT, ocrTextPoint.getX2(), ocrTextPoint.getY2()));
    }

    private OCRTextPoint getTextPointFromText(List<OCRTextPoint> textPoints, String targetText) {
        if (textPoints == null) {
            return null;
        }
        for (OCRTextPoint textPoint : textPoints) {
            // String.equals makes the match exact and case-sensitive, so partial or differently
            // cased text is skipped, and later duplicates are never reached.
            if (targetText.equals(textPoint.getText())) {
                return textPoint;
            }
        }
        return null;
    }
}
