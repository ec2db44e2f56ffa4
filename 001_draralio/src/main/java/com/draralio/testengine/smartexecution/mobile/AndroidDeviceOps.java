/*
 * Implements the mobile device operations for Android by forwarding each call to static AndroidOps
 * helpers. The single field holds the Android driver given at construction. Helpers that act on
 * the device receive it, while those that only inspect an element are passed the element alone.
 * Only currentContext reads the driver directly.
 */
package com.draralio.testengine.smartexecution.mobile;

import com.draralio.smart.v2.android.tap.reliabletap.AndroidOps;

import io.appium.java_client.android.AndroidDriver;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;

/** Delegates every device operation to AndroidOps. */
@RequiredArgsConstructor
public class AndroidDeviceOps implements MobileDeviceOps {

    /**
     * Required constructor argument, reused by every driver-based call; the class holds no other
     * state.
     */
    private final AndroidDriver androidDriver;

    @Override
    public void tapElement(WebElement element) {
        AndroidOps.tapElement(element);
    }

    @Override
    public void tapByElementId(WebElement element) {
        AndroidOps.tapByElementId(androidDriver, element);
    }

    @Override
    public void tapByCoordinates(int x, int y) {
        AndroidOps.tapByCoordinates(androidDriver, x, y);
    }

    @Override
    public void tapWithDwell(WebElement element, long dwellMillis) {
        // Dwell taps go through the W3C actions helper, with the dwell time passed on unchanged in
        // milliseconds.
        AndroidOps.tapByW3cActionsWithDwell(androidDriver, element, dwellMillis);
    }

    @Override
    public Rectangle rect(WebElement element) {
        return AndroidOps.rect(element);
    }

    @Override
    public boolean isVisible(WebElement element) {
        return AndroidOps.isVisible(element);
    }

    @Override
    public boolean isEnabled(WebElement element) {
        return AndroidOps.isEnabled(element);
    }

    @Override
    public boolean isZeroSize(WebElement element) {
        return AndroidOps.isZeroSize(element);
    }

    /**
     * Unlike the visible, enabled and zero-size checks, hittability is decided with the driver as
     * well as the element.
     */
    @Override
    public boolean isHittable(WebElement element) {
        return AndroidOps.isHittable(androidDriver, element);
    }

    @Override
    public boolean isKeyboardShown() {
        return AndroidOps.isKeyboardShown(androidDriver);
    }

    @Override
    public void dismissKeyboard() {
        AndroidOps.dismissKeyboard(androidDriver);
    }

    @Override
    public boolean scroll(String direction) {
        return AndroidOps.scroll(androidDriver, direction);
    }

    @Override
    public boolean scrollToVisible(WebElement element, String direction) {
        return AndroidOps.scrollToVisible(androidDriver, direction);
    }

    @Override
    public List<String> contexts() {
        return AndroidOps.contexts(androidDriver);
    }

    @Override
    public void switchContext(String handle) {
        AndroidOps.switchContext(androidDriver, handle);
    }

    /**
     * Read straight from the driver rather than through AndroidOps, so any exception from the
     * driver reaches the caller.
     */
    @Override
    public String currentContext() {
        return androidDriver.getContext();
    }

    @Override
    public int sourceHash() {
        return AndroidOps.sourceHash(androidDriver);
    }

    @Override
    public Dimension screenSize() {
        // Screen dimensions come from AndroidOps, using the driver.
        return AndroidOps.screenSize(androidDriver);
    }

    @Override
    public String describeRect(WebElement element) {
        return AndroidOps.describeRect(element);
    }

}
