/*
 * Clears the text of one element among all matches of the search criterion. It picks the match at
 * the configured zero-based index, clicks it to give it focus, selects everything with Ctrl+A and
 * deletes the selection with Backspace.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

@Getter
@Setter
public class FindElementByIndexAndClearNlpSnippet extends DriverNlpSnippet {
    Platform platform;
    Integer index;
    private  ElementSearchCriteria elementSearchCriteria;

    @Override
    protected void execute() throws Exception {
        List<WebElement> elementList = getDriver().findElements(elementSearchCriteria.getBy());
        // A null index fails when unboxed for get, and an index past the last match makes get
        // throw.
        WebElement element = elementList.get(getIndex());
        element.click();
        Actions action = new Actions(getDriver());
        // Ctrl+A goes to whatever has focus, so the click above must come first.
        action.keyDown(Keys.CONTROL).sendKeys("a").keyUp(Keys.CONTROL).perform();
        action.sendKeys(Keys.BACK_SPACE).perform();
    }
}
