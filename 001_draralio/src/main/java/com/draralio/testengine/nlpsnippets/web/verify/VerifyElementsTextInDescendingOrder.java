/*
 * Checks that the visible texts of all elements matching the step's locator are already in
 * descending alphabetical order, ignoring case. A copy of the page-order texts is sorted with the
 * reversed case-insensitive comparator and must equal the original list; any scroll message from
 * the lookup is prefixed to the reported text.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebElement;

public class VerifyElementsTextInDescendingOrder extends ElementActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully verified that the elements corresponding to the locator \"%s:%s\" were displayed in descending order";
    private static final String FAILURE_MESSAGE = "The elements corresponding to locator <b>\"%s:%s\"</b> were not displayed in descending order." +
            "<br>Expected:\"%s\" <br><br>Actual:\"%s\"";

    @Override
    protected void execute() throws Exception {
        findElementAndScrollIfRequire();
        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
        List<String> elementsText = getElementsText(getElements());
        List<String> elementsTextExpected = new ArrayList<>(elementsText);

        // Reversing keeps "B" and "b" equal, and the stable sort leaves them in page order; for
        // example ["c", "A", "b"] becomes ["c", "b", "A"], so the step fails and reports both
        // lists.
        Collections.sort(elementsTextExpected,Collections.reverseOrder(String.CASE_INSENSITIVE_ORDER));

        StepAssert.assertThat(elementsTextExpected.equals(elementsText), scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), elementsTextExpected, elementsText));
        setSuccessMessage( scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(),getElementDefinition()));
    }

    /**
     * Reads getText of each element in list order; an empty element list yields an empty list,
     * which passes.
     */
    private List<String> getElementsText(List<WebElement> elements){
        List<String> elementsText = new ArrayList<>();
        elements.forEach(element -> elementsText.add(element.getText()));
        return elementsText;
    }
}
