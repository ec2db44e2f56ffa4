/*
 * Defines the device actions a mobile session must offer: taps, element geometry and state checks,
 * keyboard handling, scrolling, context switching and screen snapshots. MobileDeviceOpsFactory
 * supplies the Android or iOS implementation.
 */
package com.draralio.testengine.smartexecution.mobile;

import java.util.List;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;

public interface MobileDeviceOps {
    void tapElement(WebElement element);
    void tapByElementId(WebElement element);
    void tapByCoordinates(int x, int y);
    void tapWithDwell(WebElement element, long millis);

    Rectangle rect(WebElement element);
    boolean isVisible(WebElement element);
    boolean isEnabled(WebElement element);
    boolean isZeroSize(WebElement element);
    boolean isHittable(WebElement element);

    boolean isKeyboardShown();
    void dismissKeyboard();

    boolean scroll(String direction);
    boolean scrollToVisible(WebElement target, String scrollUpDown);

    List<String> contexts();
    void switchContext(String context);
    String currentContext();

    /**
     * Two equal consecutive values are read by MobileSettleService as a quiet screen.
     */
    int sourceHash();
    Dimension screenSize();

    String describeRect(WebElement element);
}
