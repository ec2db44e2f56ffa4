/*
 * Checks that the numbers shown by every element matching the step's locator already run from
 * largest to smallest. execute locates the elements, scrolling when required, turns each element's
 * text into a Double, copies that list and sorts the copy in reverse natural order, then asserts
 * the copy equals the original. A message left by the scroll step is kept as a prefix of both the
 * failure and the success text.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebElement;

@Log4j2
public class VerifyElementsNumericalDataInDescendingOrder extends ElementActionNlpSnippet{

    private static final String SUCCESS_MESSAGE = "Successfully verified that the elements corresponding to the locator \"%s:%s\" were displayed in descending order";
    private static final String FAILURE_MESSAGE = "The elements corresponding to locator <b>\"%s:%s\"</b> were not displayed in descending order." +
            "<br>Expected:\"%s\" <br><br>Actual:\"%s\"";

    @Override
    protected void execute() throws Exception {
        findElementAndScrollIfRequire();
        // Read before the assertion so the scroll message survives when the success message is
        // replaced below; defaultString turns a null into an empty prefix.
        String scrollMessage = StringUtils.defaultString(getSuccessMessage());
            List<Double> elementsNumericalData = getElementsNumericalData(getElements());
            List<Double> elementsDataExpected = new ArrayList<>(elementsNumericalData);
            // Example: page values [30, 10, 20] give expected [30, 20, 10], the lists differ and
            // the step fails showing both; equal neighbours such as [5, 5, 1] still pass.
            elementsDataExpected.sort(Comparator.reverseOrder());
            StepAssert.assertThat((elementsDataExpected.equals(elementsNumericalData)), scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), elementsDataExpected, elementsNumericalData));
            setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(),getElementDefinition()));
    }

    public List<Double> getElementsNumericalData(List<WebElement> elements){
        List<Double> elementsText = new ArrayList<>();
        // Text that NumberFormatter rejects is logged and left out, so the check covers only the
        // parsed values; no elements gives an empty list, which passes.
        elements.forEach(element -> {
            try {
                elementsText.add(NumberFormatter.getDoubleValue(element.getText()));
            } catch (InvalidTestDataException e) {
                log.error(e.getMessage(), e);
            }
        });
        return  elementsText;
    }

}
