/*
 * Checks whether a recorded element's iOS class chain picks out at most one element on the current
 * screen. It returns the chain as the actual value if so, and null otherwise. Both platform and
 * webElement are set through the Lombok setters; webElement must be set before execute runs, or
 * reading its chain throws NullPointerException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;

import io.appium.java_client.AppiumDriver;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.openqa.selenium.WebElement;

@Getter
@Setter
public class GetUniqueIOSClassChain extends DriverNlpSnippet {

    Platform platform;

    MobileElement webElement;

    // Sets the class chain as actual value only if it matches a single element
    @Override
    protected void execute() throws Exception {
        AppiumDriver driver = this.getDriver();
        List<WebElement> webElements = new ArrayList<>();
        ElementSearchCriteria elementSearchCriteria = new ElementSearchCriteria(FindByType.IOS_CLASS_CHAIN, webElement.getIosClassChain());
        webElements = driver.findElements(elementSearchCriteria.getBy());
        // Zero matches count as unique here, since only a count above one clears the value, so a
        // chain that matches nothing is still returned.
        if (webElements.size() > 1) {
            this.setActualValue(null);
        } else {
            this.setActualValue(webElement.getIosClassChain());
        }
    }
}
