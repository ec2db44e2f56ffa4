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
        // Sending the element its own text makes it scroll into view, but it also types that text
        // into the element.
        element.sendKeys(element.getText());
        setSuccessMessage("Successfully scrolled to element");
    }
}
