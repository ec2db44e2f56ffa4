package com.draralio.testengine.smartexecution.settle;

import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Service;

/**
 * Describes an element for the failure report: tag, type, id, name, state and size.
 */
@Service
public class ElementSnapshotService {

    private static final Logger log = LogManager.getLogger(ElementSnapshotService.class);

    /**
     * Visible means a non-zero width or height; an element of 0 by 0 reports invisible even if
     * styled as shown.
     */
    private static final String DESCRIBE_ELEMENT = "var el = arguments[0], r = el.getBoundingClientRect();"
            + "return {"
            + "  tag: el.tagName ? el.tagName.toLowerCase() : null,"
            + "  type: el.getAttribute('type'),"
            + "  id: el.id || null,"
            + "  name: el.getAttribute('name'),"
            + "  disabled: el.disabled === true,"
            + "  readOnly: el.readOnly === true,"
            + "  visible: !!(r.width || r.height),"
            + "  width: Math.round(r.width),"
            + "  height: Math.round(r.height)"
            + "};";

    /**
     * Records a description of {@code element} under
     * {@link ExecutionTrace#ELEMENT_SNAPSHOT}. Does nothing for a null element,
     * and records nothing if the element cannot be described.
     */
    public void capture(WebDriver driver, WebElement element, ExecutionTrace trace) {
        // A missing element leaves the trace without a snapshot rather than failing the report.
        if (element == null) {
            return;
        }
        try {
            JavascriptExecutor script = (JavascriptExecutor) driver;
            Object description = script.executeScript(DESCRIBE_ELEMENT, element);
            // The script result is stored as the driver returned it, typically a map of the fields
            // above.
            trace.attribute(ExecutionTrace.ELEMENT_SNAPSHOT, description);
        } catch (RuntimeException unreadable) {
            // Describing is best effort; a failure here must not mask the step's own failure.
            log.debug("Could not describe the element for the failure report", unreadable);
        }
    }
}
