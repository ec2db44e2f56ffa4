/*
 * Performs an HTML5 drag and drop by running a script in the browser rather than using native
 * mouse actions. execute locates the source under from-ui-identifier and the target under
 * to-ui-identifier, reading each back through getElement right after its findElement call. It
 * rejects the pair when they are equal and otherwise passes both to the script as arguments.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

@Log4j2
public class SalesforceDragAndDropNlpSnippet extends ElementNlpSnippet {
    /**
     * The script shares one DataTransfer object across all five events. It fires dragstart on the
     * source, then dragenter, dragover and drop on the target, and finally dragend on the source,
     * in that order.
     */
    private static final String HTML5_DRAG_AND_DROP_SCRIPT = "var source = arguments[0], target = arguments[1];"
            + "var dataTransfer = new DataTransfer();"
            + "function fireEvent(type, element) {"
            + "  var event = new DragEvent(type, {"
            + "    bubbles: true, cancelable: true, composed: true, dataTransfer: dataTransfer"
            + "  });"
            + "  element.dispatchEvent(event);"
            + "}"
            + "fireEvent('dragstart', source);"
            + "fireEvent('dragenter', target);"
            + "fireEvent('dragover', target);"
            + "fireEvent('drop', target);"
            + "fireEvent('dragend', source);";

    @Override
    protected void execute() throws Exception {
        findElement("from-ui-identifier");
        WebElement targetElementFrom = getElement();
        findElement("to-ui-identifier");
        WebElement targetElementTo = getElement();
        if (targetElementFrom.equals(targetElementTo)) {
            throw new TestEngineException("Drag source and drop target resolved to the same element. The drop element must reference a different element than the drag element.");
        }
        JavascriptExecutor js = (JavascriptExecutor) getDriver();
        js.executeScript(HTML5_DRAG_AND_DROP_SCRIPT, targetElementFrom, targetElementTo);
        setSuccessMessage("Successfully executed drag and drop of element.");
    }
}
