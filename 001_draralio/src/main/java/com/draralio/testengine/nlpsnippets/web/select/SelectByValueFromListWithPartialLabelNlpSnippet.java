/*
 * Selects an option by value attribute from a select element found through the partial-label list
 * locator, then reports success with the masked test data. execute builds the locator, finds the
 * element and wraps it in Selenium's Select before selecting, in that order. A failure goes to the
 * base handler first, then gets a hint that names the partial label attribute and the masked
 * value.
 */
package com.draralio.testengine.nlpsnippets.web.select;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import org.openqa.selenium.support.ui.Select;

public class SelectByValueFromListWithPartialLabelNlpSnippet extends ElementNlpSnippet{

    private static final String SUCCESS_MESSAGE = "Successfully Selected option by value \"%s\" from list. ";
    private static final String FAILURE_MESSAGE ="Please verify that the page contains a select/list element with " +
            "label partial text <b>\"%s\"</b>. <br>If the select element is available, please verify " +
            "an option is present at given value <b>\"%s\"</b> getTestData";
    private static final String ELEMENT_NOT_FOUND = "Unable to select option with given value <b>\"%s\"</b> . " +
            "Please verify the select/list element with label partial text <b>\"%s\"</b> contains an " +
            "option at value <b>\"%s\"</b>";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes.LISTBOX_WITH_PARTIALLABEL,"ui-identifier","attribute");
        findElement();
        // A found element that is not a select tag makes the Select constructor throw
        // UnexpectedTagNameException.
        Select selectElement =new Select(getElement());
        // Chooses every option whose value attribute equals the raw test data; with none,
        // NoSuchElementException stops execute before the success message.
        selectElement.selectByValue(getTestData());
        setSuccessMessage(String.format(SUCCESS_MESSAGE,getTestDataMaskResult()));
    }
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // Attribute goes into the first %s, masked test data into the second.
        updateErrorMessageForDynamicLocatorTypes(e,String.format(FAILURE_MESSAGE,getAttribute(),getTestDataMaskResult()));
    }
}
