/*
 * A Selenium WebDriverListener that runs one injection Runnable after get, navigate to, back,
 * forward, refresh and element click. Only after-hooks are overridden, so the injection acts on
 * the page that the command produced.
 */
package com.draralio.testengine.drivers.web;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.events.WebDriverListener;

/**
 * Runs the web-debug injection after every command that can load a new page.
 */
class WebDebugInjectionListener implements WebDriverListener {
    private final Runnable injection;

    WebDebugInjectionListener(Runnable injection) {
        this.injection = injection;
    }

    @Override
    public void afterGet(WebDriver driver, String url) {
        injection.run();
    }

    @Override
    public void afterTo(WebDriver.Navigation navigation, String url) {
        injection.run();
    }

    @Override
    public void afterBack(WebDriver.Navigation navigation) {
        injection.run();
    }

    @Override
    public void afterForward(WebDriver.Navigation navigation) {
        injection.run();
    }

    @Override
    public void afterRefresh(WebDriver.Navigation navigation) {
        injection.run();
    }

    /**
     * Clicks count because a click can follow a link or submit a form, which loads a new page.
     */
    @Override
    public void afterClick(WebElement element) {
        injection.run();
    }
}
