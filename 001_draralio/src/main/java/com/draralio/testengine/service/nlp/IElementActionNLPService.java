/*
 * Declares element clicking, JavaScript clicking, coordinate clicking and scroll-into-view actions
 * on a Selenium driver, with a click overload that takes a retry flag.
 */
package com.draralio.testengine.service.nlp;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public interface IElementActionNLPService {
    void click(WebDriver driver, WebElement element, By by);
    void click(WebDriver driver, WebElement element, By by, boolean retryOnce);
    void forceJSClick(WebDriver driver, WebElement element);
    void flutterClick(WebDriver driver, String[] coordinates);
    void scrollIntoView(WebDriver driver, WebElement element);
}
