/*
 * Salesforce element actions for snippets. Each action first locates the element through
 * findElement with the given variable name, then works on the element that getElement returns.
 * Clicks and scrolling go to an element action service, which receives the driver and that
 * element. postConstruct must run before any action, because it creates the service.
 */
package com.draralio.testengine.nlpsnippets.salesforce;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.service.nlp.IElementActionNLPService;
import com.draralio.testengine.service.nlp.web.salesforce.ElementActionNLPService;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ElementActionNlpSnippet extends ElementNlpSnippet {
    private IElementActionNLPService elementActionNLPService;

    @Override
    protected void postConstruct() {
        // The parent setup runs first, so inherited state is ready before the service is created.
        super.postConstruct();
        this.elementActionNLPService = new ElementActionNLPService();

    }

    protected void click(String uiIdentifierVariableName, boolean retry) throws Exception {
        findElement(uiIdentifierVariableName);
        // Besides the found element and the retry flag, the call also passes the locator from the
        // search criteria.
        elementActionNLPService.click(getDriver(), getElement(), getElementSearchCriteria().getBy(), retry);
    }

    @TimeIt(key="Click using javascript")
    protected void clickJavascript(String uiIdentifierVariableName) throws Exception {
        log.info("Performing click using javascript function");
        findElement(uiIdentifierVariableName);
        elementActionNLPService.forceJSClick(getDriver(), getElement());
    }

    @TimeIt(key="Scroll element into view")
    protected void scrollToElement(String uiIdentifierVariableName) throws Exception {
        findElement(uiIdentifierVariableName);
        elementActionNLPService.scrollIntoView(getDriver(), getElement());
    }

    protected void selectOptionsByVisibleText(String uiIdentifierVariableName, String[] optionNames) throws Exception {
        // Scrolling also runs findElement, so getElement below returns the element just found and
        // scrolled into view.
        scrollToElement(uiIdentifierVariableName);
        WebElement webElement = getElement();
        Select select = new Select(webElement);
        // Clearing first leaves exactly the given options selected; an empty array leaves none
        // selected. Selenium throws UnsupportedOperationException here if the select does not
        // allow multiple selection.
        select.deselectAll();
        for (String optionName : optionNames) {
            select.selectByVisibleText(optionName);
        }
    }

    /**
     * Returns true only when the entity and its UI identifier are non-null and the host element
     * list is non-null. An empty host list still counts as inside a host.
     */
    protected boolean isInsideHostElement(ElementPropertiesEntity elementPropertiesEntity) {
        if (elementPropertiesEntity != null && elementPropertiesEntity.getUiIdentifierEntity() != null)
            return elementPropertiesEntity.getUiIdentifierEntity().getHostElements() != null;
        return false;
    }
}
