/*
 * Checks that the visible texts of all elements matching the step's locator are already in
 * ascending alphabetical order, ignoring letter case. The texts are read in page order, a copy is
 * sorted case-insensitively, and the step asserts the copy equals the original; a scroll message
 * from the lookup prefixes the result text.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebElement;

public class VerifyElementsTextInAscendingOrder extends ElementActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully verified that the elements corresponding to the locator \"%s:%s\" were displayed in ascending order";
    private static final String FAILURE_MESSAGE = "The elements corresponding to locator <b>\"%s:%s\"</b> were not displayed in ascending order." +
            "<br>Expected:\"%s\" <br><br>Actual:\"%s\"";
    @Override
    protected void execute() throws Exception {
        findElementAndScrollIfRequire();
        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
        List<String> elementsText = getElementsText(getElements());

        List<String> elementsTextExpected = new ArrayList<>(elementsText);
        // The sort is stable, so texts equal apart from case keep page order: ["b", "A", "c"]
        // sorts to ["A", "b", "c"] and fails, while ["a", "A"] passes.
        Collections.sort(elementsTextExpected, String.CASE_INSENSITIVE_ORDER);

        StepAssert.assertThat(elementsTextExpected.equals(elementsText), scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), elementsTextExpected, elementsText));
        setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(),getElementDefinition()));
    }

    /**
     * Collects getText of each element in list order; no elements gives an empty list, which the
     * assertion accepts.
     */
    private List<String> getElementsText(List<WebElement> elements){
        List<String> elementsText = new ArrayList<>();
        elements.forEach(element -> elementsText.add(element.getText()));
        return elementsText;
    }
}
