/*
 * Takes screenshots of the page or a single element from the current driver and rescales them to
 * viewport size, writing each result to a new PNG in the working directory. Page scaling reads the
 * inner window size through JavaScript and is skipped for Appium drivers. Element scaling uses the
 * browser window size minus the element's top-left position. Both paths end in scaleImage, which
 * stretches the image to the target size without keeping aspect ratio.
 */
package com.draralio.testengine.service;

import com.draralio.sdk.Element;
import com.draralio.testengine.drivers.DriverManager;

import io.appium.java_client.AppiumDriver;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class OCRImageService {

    /**
     * Target size is the window size minus the element's location. For example, a 1280x800 window
     * with the element at (100, 200) gives 1180x600.
     */
    public File scaleElementImage(Element element, File elementScreenShot) throws IOException {
        log.debug("Scaling Element image screenshot according to view port");
        WebElement webElement = element.getElement();
        RemoteWebDriver driver = getRemoteWebDriver();
        Point elementLocation = webElement.getLocation();
        Dimension viewportSize = driver.manage().window().getSize();
        int viewportHeight = Math.toIntExact(viewportSize.getHeight() - elementLocation.getY());
        int viewportWidth = Math.toIntExact(viewportSize.getWidth() - elementLocation.getX());
        return scaleImage(elementScreenShot, viewportWidth, viewportHeight);
    }

    public File scalePageImage(File screenshot) throws IOException {
        log.debug("Scaling image screenshot according to view port");
        RemoteWebDriver remoteWebDriver = getRemoteWebDriver();
        // Appium sessions get the screenshot back unchanged, with no script run and no file
        // written.
        if (remoteWebDriver instanceof AppiumDriver) {
            return screenshot;
        }
        // The || chain falls back to documentElement, then body, when innerHeight is 0 or
        // undefined; the result is cast to long.
        long viewportHeight = (long) remoteWebDriver.executeScript("return window.innerHeight || document.documentElement.clientHeight || document.body.clientHeight;");
        long viewportWidth = (long) remoteWebDriver.executeScript("return window.innerWidth || document.documentElement.clientWidth || document.body.clientWidth;");
        return scaleImage(screenshot, viewportWidth, viewportHeight);
    }

    private File scaleImage(File screenshot, long viewportWidth, long viewportHeight) throws IOException {
        log.debug("Scaling image screenshot according to view port");
        log.debug("Viewport width: " + viewportWidth);
        log.debug("Viewport height: " + viewportHeight);
        BufferedImage image = ImageIO.read(screenshot);
        int height = image.getHeight();
        int width = image.getWidth();
        log.debug("Screenshot height: " + height);
        log.debug("Screenshot width: " + width);
        // Zero or negative sizes make this constructor throw IllegalArgumentException.
        // TYPE_INT_RGB drops any alpha channel.
        BufferedImage scaledImage = new BufferedImage((int) viewportWidth, (int) viewportHeight, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = scaledImage.createGraphics();
        // Stretches the whole source into the target. For example, a 2560x1600 capture drawn at
        // 1280x800 is halved in each direction.
        graphics.drawImage(image, 0, 0, (int) viewportWidth, (int) viewportHeight, null);
        graphics.dispose();
        // The name is stamped with the current millisecond; nothing here deletes these files.
        var scaledScreenshot = new File("scaled_screenshot_" + System.currentTimeMillis() + ".png");
        ImageIO.write(scaledImage, "png", scaledScreenshot);
        log.debug("Scaled height: " + scaledImage.getHeight());
        log.debug("Scaled width: " + scaledImage.getWidth());
        return scaledScreenshot;
    }

    public File getPageScreenShot() {
        log.debug("Taking page Screenshot using remoteWebDriver");
        RemoteWebDriver driver = getRemoteWebDriver();
        // Selenium writes the capture to a temporary file and returns it.
        return ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
    }

    public File getElementScreenShot(Element element) throws IOException {
        log.debug("Taking element Screenshot using remoteWebDriver");
        WebElement webElement = element.getElement();
        return webElement.getScreenshotAs(OutputType.FILE);
    }

    private RemoteWebDriver getRemoteWebDriver() {
        // The driver is looked up on every call, so each method uses whichever driver
        // DriverManager holds at that moment.
        return DriverManager.getDriverManager().getDriver().getRemoteWebDriver();
    }
}
