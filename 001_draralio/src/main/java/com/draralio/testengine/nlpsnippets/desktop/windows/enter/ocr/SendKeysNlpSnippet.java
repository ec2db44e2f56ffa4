package com.draralio.testengine.nlpsnippets.desktop.windows.enter.ocr;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;

public class SendKeysNlpSnippet extends ImageActionNlpSnippet {

  private  String SUCCESS_MESSAGE = "Successfully entered the data \" %s \" on given image Location(x,y): %s, %s";

  /*
 This Nlp Snippet:
     1. Finds the image element
     2. Move cursor to image position
     3. Click on that position
     4. Entering the test data into the clipboard
     5. Paste it after clicking position
     6. Restores the previous clipboard contents

  */
  @Override
  protected void execute() throws Exception {
    findElement();
    moveCursorToElement();
    click();
    // Same clipboard paste flow as the image variant, but it locates the element through the base
    // class.
    Robot robot = new Robot();
    String inputData = getTestData();

    // ----- Entering text value and pasting in input found from ocr image-----
    StringSelection stringSelection = new StringSelection(inputData);
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    // Saved before the test data replaces it, then restored after the paste.
    Transferable data=clipboard.getContents(null);
    clipboard.setContents(stringSelection, null );

    robot.keyPress(KeyEvent.VK_CONTROL);
    robot.keyPress(KeyEvent.VK_V);
    robot.keyRelease(KeyEvent.VK_V);
    robot.keyRelease(KeyEvent.VK_CONTROL);

    // Wait before restoring so the target reads the test data rather than the old contents.
    Thread.sleep(500L);
    clipboard.setContents(data,null);

    this.setSuccessMessage(String.format(SUCCESS_MESSAGE,inputData,this.getElementCenter().getX(),this.getElementCenter().getY()));

  }

}
