/*
 * Selects an option by value attribute from a select element found through the partial-text list
 * locator, and stores a success message with the masked test data. The order is fixed: build
 * locator, findElement, wrap getElement() in Selenium's Select, select by value, report.
 * handleException runs the base handling and then adds a hint naming the partial text attribute
 * and the masked value.
 */
package com.draralio.testengine.nlpsnippets.web.select;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import org.openqa.selenium.support.ui.Select;

public class SelectByValueFromListWithPartialTextNlpSnippet extends ElementNlpSnippet{

    private static final String SUCCESS_MESSAGE = "Successfully Selected option by value \"%s\" from list. ";
    private static final String FAILURE_MESSAGE ="Please verify that the page contains a select/list element with " +
            "partial text <b>\"%s\"</b>. <br>If the select element is available, please verify " +
            "an option is present at given value <b>\"%s\"</b> getTestData";
    private static final String ELEMENT_NOT_FOUND = "Unable to select option with given value <b>\"%s\"</b> . " +
            "Please verify the select/list element with partial text <b>\"%s\"</b> contains an " +
            "option at value <b>\"%s\"</b>";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes.LISTBOX_WITH_PARTIALTEXT,"ui-identifier","attribute");
        findElement();
        Select selectElement =new Select(getElement());
        // Compares the value attribute only, not the visible text; a value absent from every
        // option makes Selenium throw NoSuchElementException and skips setSuccessMessage.
        selectElement.selectByValue(getTestData());
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // getAttribute() fills the partial-text placeholder; the masked test data fills the value
        // placeholder.
        updateErrorMessageForDynamicLocatorTypes(e,String.format(FAILURE_MESSAGE,getAttribute(),getTestDataMaskResult()));
    }
}
