/*
 * Selects an option by exact visible text from a select element found through the title list
 * locator, then stores a success message built from the masked test data. execute follows a fixed
 * order: build the locator, find the element, wrap it in Selenium's Select, select, report. On any
 * exception the base handler runs first, then a title-specific hint is formatted with the
 * attribute and the masked data.
 */
package com.draralio.testengine.nlpsnippets.web.select;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import org.openqa.selenium.support.ui.Select;

public class SelectByTextFromListWithTitleNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully Select option by text \"%s\" from title . ";
    private static final String FAILURE_MESSAGE ="Please verify that the page contains a select/list element with " +
            "title <b>\"%s\"</b>. <br>If the select element is available, please verify " +
            "an option is present at given text <b>\"%s\"</b> getTestData";
    private static final String ELEMENT_NOT_FOUND = "Unable to select option with given text <b>\"%s\"</b> . " +
            "Please verify the select/list element with title <b>\"%s\"</b> contains an " +
            "option at text <b>\"%s\"</b>";

    @Override
    protected void execute() throws Exception {
        constructElementWithDynamicLocatorForAttribute(DynamicLocatorTypes.LISTBOX_WITH_TITLE,"ui-identifier","attribute");
        findElement();
        Select selectElement =new Select(getElement());
        // Raw test data drives the selection; if no option text equals it, NoSuchElementException
        // ends execute before setSuccessMessage.
        selectElement.selectByVisibleText(getTestData());
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // getAttribute() fills the title placeholder and the masked test data fills the option
        // placeholder.
        updateErrorMessageForDynamicLocatorTypes(e,String.format(FAILURE_MESSAGE,getAttribute(),getTestDataMaskResult()));
    }
}
