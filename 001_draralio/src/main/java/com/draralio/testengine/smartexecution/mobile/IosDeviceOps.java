/*
 * Adapts an iOS Appium session to the MobileDeviceOps contract by forwarding each call to the
 * static AppiumOps helpers, passing the held IOSDriver wherever a helper takes a driver.
 * Element-only queries such as rect, visibility and enabled checks pass just the element.
 * currentContext is the one method that asks the driver directly. The class keeps no state beyond
 * the driver, which Lombok's generated constructor takes as its only argument, and it needs no
 * particular order of calls.
 */
package com.draralio.testengine.smartexecution.mobile;

import com.draralio.smart.v2.ios.tap.reliabletap.AppiumOps;

import io.appium.java_client.ios.IOSDriver;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;

@RequiredArgsConstructor
public class IosDeviceOps implements MobileDeviceOps {
    /**
     * Set once by the constructor and used by every driver-taking call.
     */
    private final IOSDriver iosDriver;

    @Override
    public void tapElement(WebElement element) {
        AppiumOps.tapElement(element);
    }

    @Override
    public void tapByElementId(WebElement element) {
        AppiumOps.tapByElementId(iosDriver, element);
    }

    @Override
    public void tapByCoordinates(int x, int y) {
        AppiumOps.tapByCoordinates(iosDriver, x, y);
    }

    @Override
    public void tapWithDwell(WebElement element, long millis) {
        // The dwell in milliseconds is passed through unchanged to the W3C-actions tap helper.
        AppiumOps.tapByW3cActionsWithDwell(iosDriver, element, millis);
    }

    @Override
    public Rectangle rect(WebElement element) {
        return AppiumOps.rect(element);
    }

    @Override
    public boolean isVisible(WebElement element) {
        return AppiumOps.isVisible(element);
    }

    @Override
    public boolean isEnabled(WebElement element) {
        return AppiumOps.isEnabled(element);
    }

    @Override
    public boolean isZeroSize(WebElement element) {
        return AppiumOps.isZeroSize(element);
    }

    @Override
    public boolean isHittable(WebElement element) {
        return AppiumOps.isHittable(element);
    }

    @Override
    public boolean isKeyboardShown() {
        return AppiumOps.isKeyboardShown(iosDriver);
    }

    @Override
    public void dismissKeyboard() {
        AppiumOps.dismissKeyboard(iosDriver);
    }

    @Override
    public boolean scroll(String direction) {
        return AppiumOps.scroll(iosDriver, direction);
    }

    @Override
    public boolean scrollToVisible(WebElement target, String scrollUpDown) {
        return AppiumOps.scrollToVisible(iosDriver, target);
    }

    @Override
    public List<String> contexts() {
        return AppiumOps.contexts(iosDriver);
    }

    @Override
    public void switchContext(String context) {
        AppiumOps.switchContext(iosDriver, context);
    }

    @Override
    public String currentContext() {
        // Read straight from the driver rather than through AppiumOps, so it reports whatever
        // context the session is in, including one set by switchContext.
        return iosDriver.getContext();
    }

    @Override
    public int sourceHash() {
        // MobileSettleService compares successive values of this hash to decide when the screen
        // has stopped changing.
        return AppiumOps.sourceHash(iosDriver);
    }

    @Override
    public Dimension screenSize() {
        return AppiumOps.screenSize(iosDriver);
    }

    @Override
    public String describeRect(WebElement element) {
        return AppiumOps.describeRect(element);
    }
}
