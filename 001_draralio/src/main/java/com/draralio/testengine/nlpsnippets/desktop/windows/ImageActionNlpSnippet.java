/*
 * Abstract base for Windows desktop steps that locate their target by matching an image on screen
 * rather than by querying the UI tree. postConstruct creates the image service. findElement reads
 * the image locator of the "ui-identifier" element, asks the service to find that screenshot on
 * the driver's screen at the configured occurrence, and keeps the response. moveCursorToElement
 * and getElementCenter both read that stored response, so findElement must run first. click never
 * moves the pointer, so the cursor has to be placed beforehand, for example by
 * moveCursorToElement.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.entity.ImageLocatorEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.nlp.IImageNLPService;
import com.draralio.testengine.service.nlp.desktop.windows.ImageNLPService;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.Point;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ImageActionNlpSnippet extends ElementActionNlpSnippet {
  /**
   * Holds the match result. It stays null until findElement succeeds, and the cursor and center
   * helpers pass it straight to the service.
   */
  private FindImageResponse ocrElement;

  protected String VERIFY_SUCCESS_MESSAGE = "The given image is present in the screen";

  private IImageNLPService imageNLPService;

  @Override
  protected void postConstruct() {
    super.postConstruct();
    // findElement and the cursor helpers dereference this service, so they depend on postConstruct
    // having already run.
    imageNLPService = new ImageNLPService();
  }

  @Override
  protected void findElement(String elementNLPVariableName) throws TestEngineException, NoSuchElementException {
    ImageLocatorEntity imageLocator = getElementPropertiesEntity("ui-identifier").getImageLocator();
    ocrElement = imageNLPService.findImage(getDriver(), imageLocator.getElementScreenshotPresignedUrl(), imageLocator.getImageLocatorOccurence());
  }

  protected void moveCursorToElement() {
    imageNLPService.moveCursorToElement(getDriver(), ocrElement);
  }

  protected Point getElementCenter() {
    return imageNLPService.getElementCenter(ocrElement);
  }

  protected void click() throws AWTException {
    // A new Robot is built for each click. Its constructor throws AWTException when the platform
    // does not allow low-level input control.
    Robot robot = new Robot();
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }
}
