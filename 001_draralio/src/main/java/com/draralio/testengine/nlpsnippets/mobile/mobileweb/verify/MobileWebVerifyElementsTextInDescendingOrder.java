/*
 * Collects the visible text of every element matching the locator and asserts that the texts
 * already appear in descending order, ignoring case. The expected order comes from copying the
 * list and sorting the copy in reverse case-insensitive order. The step passes only if the copy
 * equals the original, item by item.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebElement;

public class MobileWebVerifyElementsTextInDescendingOrder extends ElementActionNlpSnippet{

    private static final String SUCCESS_MESSAGE = "Successfully verified that the elements corresponding to the locator \"%s:%s\" were displayed in descending order";
    private static final String FAILURE_MESSAGE = "The elements corresponding to locator <b>\"%s:%s\"</b> were not displayed in descending order.<br>Expected:\"%s\" <br><br>Actual:\"%s\"";

    @Override
    protected void execute() throws Exception {
        findElementAndScrollIfRequire();
        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
        List<String> elementsText = getElementsText(getElements());
        List<String> elementsTextExpected = new ArrayList<>(elementsText);
        // Example: ["pear","Apple","banana"] sorts to ["pear","banana","Apple"], so that page
        // order fails. Texts equal apart from case keep their page order, because Collections.sort
        // is stable.
        Collections.sort(elementsTextExpected, Collections.reverseOrder(String.CASE_INSENSITIVE_ORDER));
        StepAssert.assertThat(elementsTextExpected.equals(elementsText),
                scrollMessage +String.format(FAILURE_MESSAGE,getFindByType(), getElementDefinition(), elementsTextExpected, elementsText));
        setSuccessMessage(scrollMessage
                + String.format(SUCCESS_MESSAGE, getFindByType(),
                getElementDefinition()));
    }
    private List<String> getElementsText(List<WebElement> elements) {

        List<String> elementsText = new ArrayList<>();
        elements.forEach(element -> elementsText.add(element.getText()));
        return elementsText;
    }
}
