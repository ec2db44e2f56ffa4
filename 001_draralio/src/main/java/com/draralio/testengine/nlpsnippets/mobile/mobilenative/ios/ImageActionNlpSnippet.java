/*
 * Locates a UI element on an iOS screen by image matching rather than by locator, then taps its
 * centre. findElement asks the image service to find the stored screenshot on the current driver
 * screen and keeps the match box in ocrElement. getClickLocation turns that box into a tap point
 * in window coordinates, and performTap sends a touch press there. So findElement must run before
 * getClickLocation, and postConstruct must run first so the image service exists.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.nlp.IImageNLPService;
import com.draralio.testengine.service.nlp.mobile.ios.ImageNLPService;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

@Log4j2
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Data
public abstract class ImageActionNlpSnippet extends ElementActionNlpSnippet {
  /**
   * Bounding box of the last image match; it is null until findElement succeeds, and it is
   * overwritten on each search.
   */
  private FindImageResponse ocrElement;
  private IImageNLPService imageNLPService;

  @Override
  protected void postConstruct() {
    super.postConstruct();
    // Built here rather than injected, so each snippet gets its own service once its base setup
    // has run.
    imageNLPService = new ImageNLPService();
  }

  @Override
  protected void findElement(String elementNLPVariableName) throws TestEngineException, NoSuchElementException {
    var imageLocator = getElementPropertiesEntity("ui-identifier").getImageLocator();
    // The occurrence value picks which match to use when the screenshot appears more than once on
    // screen.
    this.ocrElement = imageNLPService.findImage(getDriver(),
      imageLocator.getElementScreenshotPresignedUrl(), imageLocator.getImageLocatorOccurence());
    // A null match is turned into Selenium's NoSuchElementException, so callers handle a missing
    // image like a missing element.
    if (this.ocrElement == null) {
      throw new NoSuchElementException("No such element found for the given image locator");
    }
  }

  protected Point getClickLocation() throws TestEngineException {
    int x1 = getOcrElement().getX1();
    int y1 = getOcrElement().getY1();
    int x2 = getOcrElement().getX2();
    int y2 = getOcrElement().getY2();

    // Integer division truncates, e.g. x1=100 and x2=301 give 200.
    int clickLocationX = (x1 + x2) / 2;
    int clickLocationY = (y1 + y2) / 2;

    Dimension screenSize = getDriver().manage().window().getSize();
    int height = screenSize.getHeight();
    int width = screenSize.getWidth();

    // The Appium "mobile: viewportRect" script returns the viewport size in screen pixels, while
    // the window size is in points.
    Map<String, Long> res = (Map<String, Long>) getDriver().executeScript("mobile: viewportRect");
    int actualWidth = res.get("width").intValue();
    int actualHeight = res.get("height").intValue();

    // Scale the centre of the matched image from viewport size to window size
    double scale = (double) actualHeight / height;
    int clickX = (int) (clickLocationX / scale);
    int clickY = (int) (clickLocationY / scale);

    return new Point(clickX, clickY);
  }

  protected void performTap(int clickX, int clickY) {
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");

    // The touch moves to an absolute viewport position, presses, holds for 200 ms and releases,
    // which reads as a single tap.
    Sequence tap = new Sequence(finger, 1)
      .addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), clickX, clickY))
      .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
      .addAction(new Pause(finger, Duration.ofMillis(200)))
      .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    getDriver().perform(Arrays.asList(tap));
  }

}
