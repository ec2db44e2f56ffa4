/*
 * Types the configured keys into the match at the zero-based index among all elements found by the
 * search criterion, clicking it first so it has focus.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.openqa.selenium.WebElement;

@Getter
@Setter
public class FindElementByIndexAndSendKeysNlpSnippet extends DriverNlpSnippet {
    Platform platform;
    Integer index;
    String keys;
    private ElementSearchCriteria elementSearchCriteria;

    @Override
    public void execute() throws Exception {
        // The list is fetched once and indexed twice, so the click and the typing reach the same
        // element.
        List<WebElement> elements = getDriver().findElements(getElementSearchCriteria().getBy());
        elements.get(getIndex()).click();
        elements.get(getIndex()).sendKeys(getKeys());
    }
}
