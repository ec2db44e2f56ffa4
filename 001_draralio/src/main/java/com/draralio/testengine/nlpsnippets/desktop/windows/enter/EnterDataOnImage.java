package com.draralio.testengine.nlpsnippets.desktop.windows.enter;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

public class EnterDataOnImage extends DesktopImageNlpSnippet {

  private  String SUCCESS_MESSAGE = "Successfully entered the data \" %s \" on given image Location(x,y): %s, %s";

    /*
    This Nlp Snippet:
        1. Finds Image with Help of OCR server
        2. Move cursor to image position
        3. Click on that position
        4. Entering text into clipboard found in test-data1
        5. Paste it after clicking position
        6. Restores the previous clipboard contents

     */
  @Override
  protected void execute() throws Exception {
    // The Robot drives the real mouse and keyboard, so the target window must have focus when the
    // click and paste below run.
    Robot robot = new Robot();
    String inputData = getTestData("test-data1");
    String findImageUrl = getTestData("test-data2");
    // ----- Finding Image-----
    File baseImageFile = init(ApplicationType.WINDOWS);
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse response = ocr.findImage(findImageUrl);
    // Stop before any mouse action when the image is not found, so nothing is clicked at a stale
    // location.
    if (!response.getIsFound()) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
    }
    // Fills clickLocationX and clickLocationY, which the mouse move and the success message both
    // read.
    this.setClickLocations(response);

    // ----- Entering text value and pasting in input found from ocr image-----
    robot.mouseMove(this.clickLocationX,this.clickLocationY);
    robot.mousePress(InputEvent.BUTTON1_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_MASK);

    StringSelection stringSelection = new StringSelection(inputData);
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    // Saved before the clipboard is overwritten so it can be restored after the paste.
    Transferable data=clipboard.getContents(null);
    clipboard.setContents(stringSelection, null );

    robot.keyPress(KeyEvent.VK_CONTROL);
    robot.keyPress(KeyEvent.VK_V);
    robot.keyRelease(KeyEvent.VK_V);
    robot.keyRelease(KeyEvent.VK_CONTROL);

    // Gives the target time to read the clipboard before it is restored; restoring sooner may
    // paste the old contents.
    Thread.sleep(500L);
    // If the paste above throws, this line is never reached and the clipboard keeps the test data.
    clipboard.setContents(data,null);

    this.setSuccessMessage(String.format(SUCCESS_MESSAGE,inputData,this.clickLocationX,this.clickLocationY));

  }

}
