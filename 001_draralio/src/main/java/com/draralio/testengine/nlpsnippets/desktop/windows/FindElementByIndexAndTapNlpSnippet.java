/*
 * Clicks the element at the configured zero-based index among all matches of the search criterion,
 * and does nothing else with the result.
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
public class FindElementByIndexAndTapNlpSnippet extends DriverNlpSnippet {
    Platform platform;
    Integer index;
    String contextSwitched;
    private ElementSearchCriteria elementSearchCriteria;

    @Override
    public void execute() throws Exception {
        List<WebElement> elements = getDriver().findElements(getElementSearchCriteria().getBy());
        // With no matches, or an index beyond the last one, get throws before any click happens.
        elements.get(getIndex()).click();
    }


}
