/*
 * Collects every element matching the search criterion and stores them as the snippet's actual
 * value. Each match is wrapped in a MobileElement tagged with the configured platform. Unlike the
 * index-based snippets, this one clicks nothing and keeps all matches, so no match leaves an empty
 * list rather than an error.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;

import io.appium.java_client.AppiumDriver;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebElement;

@Getter
@Setter
public class FindElementsNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet {

    Platform platform;
    private ElementSearchCriteria elementSearchCriteria;


    @Override
    protected void execute() throws Exception {
        List<MobileElement> mobileElements = new ArrayList<>();
        AppiumDriver driver = getDriver();
        List<WebElement> remoteWebElements = driver.findElements(getElementSearchCriteria().getBy());
        for (WebElement remoteWebElement : remoteWebElements) {
            // Each match is cast to RemoteWebElement, so a match of any other WebElement type
            // would throw ClassCastException here.
            mobileElements.add(new MobileElement((RemoteWebElement)remoteWebElement, platform));
        }
        // This is set only after the loop, so a failed cast leaves the actual value unchanged.
        this.setActualValue(mobileElements);
    }




}
