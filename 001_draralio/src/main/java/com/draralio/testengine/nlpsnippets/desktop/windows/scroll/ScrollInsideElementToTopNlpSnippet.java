/*
 * Scrolls inside a located element toward its top. It parses the element's BoundingRectangle,
 * centers the mouse on it and turns the wheel up by as many notches as the element is tall in
 * pixels. It then waits two seconds before reporting success. Failures, including a malformed
 * rectangle, are logged and rethrown as ElementOperationFailureException with the locator.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.scroll;

import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopActionsNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.ElementOperationFailureException;

import java.awt.Robot;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ScrollInsideElementToTopNlpSnippet extends DesktopActionsNlpSnippet {
    private static final String  SUCCESS_MESSAGE = "Successfully scrolled inside an element to top. ";
    private static final String  FAILURE_MESSAGE = "unable to scroll inside an element with given locator <b>\"%s:%s\"</b>.";

    @Override
    protected void execute() throws Exception {
        try {
            findElement();
            String s = getElement().getAttribute("BoundingRectangle");
            // For "a:10 b:20 c:300 d:200" the cursor goes to (160, 120) and the wheel turns -200,
            // that is 200 notches up.
            String[] parts = s.split("\\s+|:");
            int x = Integer.parseInt(parts[1]);
            int y = Integer.parseInt(parts[3]);
            int width = Integer.parseInt(parts[5]);
            int height = Integer.parseInt(parts[7]);
            Robot robot = new Robot();
            // Position the mouse cursor over the element
            robot.mouseMove(x + width / 2, y + height / 2);

            // Scroll up
            robot.mouseWheel(-height);
            // The pause is inside the try, so an interrupt during it is also reported as a scroll
            // failure.
            Thread.sleep(2000);
        } catch (Exception e) {
            log.error("Unable to scroll inside an element", e);
            throw new ElementOperationFailureException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()), e);
        }
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
