/*
 * A Selenium locator that finds elements by evaluating a JavaScript expression in the current
 * driver. It ignores the SearchContext it is given and always runs the script against the
 * RemoteWebDriver from WebDriverManager.
 */
package com.draralio.testengine.nlpsnippets;

import com.draralio.testengine.drivers.WebDriverManager;

import java.io.Serializable;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebElement;

public class JSPathBy extends By implements Serializable {
    private static final long serialVersionUID = 1967414585359739708L;
    private String jsPath;

    public JSPathBy(String jsPath) {
        this.jsPath = jsPath;
    }

    @Override
    public List<WebElement> findElements(SearchContext context) {

        JavascriptExecutor executor = (JavascriptExecutor) WebDriverManager.getDriverManager().getDriver().getRemoteWebDriver();

        // Prefixed with "return ", so jsPath must be an expression, such as
        // document.querySelectorAll('a').
        Object elementResponse = executor.executeScript("return "+jsPath);
        List<WebElement> elements = null;
        if (elementResponse instanceof WebElement) {
            elements = List.of((WebElement) elementResponse);
        } else if (elementResponse instanceof List) {
            // An unchecked cast: items in the list are not checked to be WebElements.
            elements = (List<WebElement>) elementResponse;
        } else {
            // Any other result, including null, gives an empty list instead of an exception.
            elements = List.of();
        }
        return elements;
    }

    @Override
    public WebElement findElement(SearchContext context) {

        JavascriptExecutor executor = (JavascriptExecutor) WebDriverManager.getDriverManager().getDriver().getRemoteWebDriver();

        Object element = executor.executeScript("return "+jsPath);
        if (element instanceof WebElement) {
            return (WebElement) element;
        } else if (element instanceof List && !((List<?>) element).isEmpty()) {
            List<WebElement> elements = (List<WebElement>) element;
            return  elements.get(0);
        } else {
            throw new NoSuchElementException(String.format("There is no element found with this js path %s", jsPath));
        }
    }

    @Override
    public String toString(){
        return "By.jsPath: " + jsPath;
    }
}
