/*
 * Clears an element's text: the inherited find, move and click steps focus it, then java.awt.Robot
 * selects everything with Ctrl+A and deletes it with Backspace. An AWTException is recorded as the
 * error message and rethrown wrapped in a plain Exception.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.ocr;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

public class ClearElementNlpSnippet extends ImageActionNlpSnippet {
    private static final String  SUCCESS_MESSAGE = "Successfully cleared the text of the element";
    @Override
    protected void execute() throws Exception {
        findElement();
        moveCursorToElement();
        click();
        try {
            Robot robot = new Robot();
            // Control stays down while A is pressed and released, so the two act as Ctrl+A;
            // Control is released before Backspace so that key goes out on its own.
            robot.keyPress(KeyEvent.VK_CONTROL);
            robot.keyPress(KeyEvent.VK_A);
            robot.keyRelease(KeyEvent.VK_A);
            robot.keyRelease(KeyEvent.VK_CONTROL);
            robot.keyPress(KeyEvent.VK_BACK_SPACE);
            robot.keyRelease(KeyEvent.VK_BACK_SPACE);
        } catch (AWTException e) {
            setErrorMessage("Exception occurred while clearing the Data: " + e.getMessage());
            e.printStackTrace();
            throw new Exception(e);
        }

        setSuccessMessage(String.format(SUCCESS_MESSAGE));
    }
}
