/*
 * Selects an option by exact visible text from a select element found through the text list
 * locator, and reports success with the masked test data. The locator is built before findElement
 * runs, and getElement() is wrapped in Selenium's Select only afterwards. handleException calls
 * the base handling first and then passes a failure hint that names the attribute and the masked
 * test data.
 */
package com.draralio.testengine.nlpsnippets.web.select;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import org.openqa.selenium.support.ui.Select;

public class SelectByTextFromListWithTextNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully Selected option text \"%s\" from list. ";
    private static final String FAILURE_MESSAGE ="Please verify that the page contains a select/list element with " +
            "text <b>\"%s\"</b>. <br>If the select element is available, please verify " +
            "an option is present at given text <b>\"%s\"</b> getTestData";
    private static final String ELEMENT_NOT_FOUND = "Unable to select option with given text <b>\"%s\"</b> . " +
            "Please verify the select/list element with text <b>\"%s\"</b> contains an " +
            "option at text <b>\"%s\"</b>";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes.LISTBOX_WITH_TEXT,"ui-identifier","attribute");
        findElement();
        // Selenium's Select constructor throws UnexpectedTagNameException if the located element
        // is not a select tag, so a matching non-select element still fails here.
        Select selectElement =new Select(getElement());
        // The match is on the whole displayed text; a missing option raises NoSuchElementException
        // before the success message.
        selectElement.selectByVisibleText(getTestData());
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // Arguments fill FAILURE_MESSAGE in order: attribute first, masked test data second.
        updateErrorMessageForDynamicLocatorTypes(e,String.format(FAILURE_MESSAGE,getAttribute(),getTestDataMaskResult()));
    }
}
