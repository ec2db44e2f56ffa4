package com.draralio.testengine.nlpsnippets.desktop.windows.scroll;

import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopActionsNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

@Log4j2
public class ScrollToElementNlpSnippet extends DesktopActionsNlpSnippet {

    @Override
    protected void execute() throws Exception {
        findElement();
        WebElement element = getElement();
        // Scrolls the element into view without typing into it.
        getElementActionNLPService().scrollIntoView(getDriver(), element);
        setSuccessMessage("Successfully scrolled to element");
    }
}
