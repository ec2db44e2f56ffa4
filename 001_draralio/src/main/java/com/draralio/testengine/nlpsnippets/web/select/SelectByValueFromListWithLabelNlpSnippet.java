/*
 * Selects an option by its value attribute from a select element found through the label list
 * locator, then records success with the masked test data. The dynamic locator must be built
 * before findElement, and getElement() is read only after that call. handleException lets the base
 * class handle the error, then adds a hint that names the label attribute and the masked value.
 */
package com.draralio.testengine.nlpsnippets.web.select;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import org.openqa.selenium.support.ui.Select;

public class SelectByValueFromListWithLabelNlpSnippet extends ElementNlpSnippet {

    /**
     * Reports the masked value, while selectByValue below uses the raw test data.
     */
    private static final String SUCCESS_MESSAGE = "Successfully Selected option by Value \"%s\" from list.";
    private static final String FAILURE_MESSAGE ="Please verify that the page contains a select/list element with " +
            "label text <b>\"%s\"</b>. <br>If the select element is available, please verify " +
            "an option is present at given value <b>\"%s\"</b> getTestData";
    private static final String ELEMENT_NOT_FOUND = "Unable to select option with given value <b>\"%s\"</b> . " +
            "Please verify the select/list element with label text <b>\"%s\"</b> contains an " +
            "option at value <b>\"%s\"</b>";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes.LISTBOX_WITH_LABEL,"ui-identifier","attribute");
        findElement();
        Select selectElement =new Select(getElement());
        // Matches the option's value attribute, not its shown text; an option shown as "Blue" with
        // value "b" is chosen only by test data "b". No match throws NoSuchElementException.
        selectElement.selectByValue(getTestData());
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // FAILURE_MESSAGE takes two arguments here: the attribute, then the masked test data.
        updateErrorMessageForDynamicLocatorTypes(e,String.format(FAILURE_MESSAGE,getAttribute(),getTestDataMaskResult()));
    }
}
