/*
 * Selects an option by value attribute from a select element found through the text list locator,
 * then records success with the masked test data. The locator is built before findElement, and the
 * element is wrapped in Selenium's Select only after it has been found. On failure the base
 * handler runs first, then a hint naming the text attribute and the masked value is added.
 */
package com.draralio.testengine.nlpsnippets.web.select;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import org.openqa.selenium.support.ui.Select;

public class SelectByValueFromListWithTextNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully Selected option by value \"%s\"  from list. ";
    private static final String FAILURE_MESSAGE ="Please verify that the page contains a select/list element with " +
            "text <b>\"%s\"</b>. <br>If the select element is available, please verify " +
            "an option is present at given value <b>\"%s\"</b> getTestData";
    private static final String ELEMENT_NOT_FOUND = "Unable to select option with given value <b>\"%s\"</b> . " +
            "Please verify the select/list element with text <b>\"%s\"</b> contains an " +
            "option at value <b>\"%s\"</b>";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes.LISTBOX_WITH_TEXT,"ui-identifier","attribute");
        findElement();
        // Selenium's Select constructor rejects any element that is not a select tag with
        // UnexpectedTagNameException.
        Select selectElement =new Select(getElement());
        // The raw test data must equal an option's value attribute exactly; otherwise
        // NoSuchElementException ends execute.
        selectElement.selectByValue(getTestData());
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // FAILURE_MESSAGE gets the attribute first and the masked test data second.
        updateErrorMessageForDynamicLocatorTypes(e,String.format(FAILURE_MESSAGE,getAttribute(),getTestDataMaskResult()));
    }
}
