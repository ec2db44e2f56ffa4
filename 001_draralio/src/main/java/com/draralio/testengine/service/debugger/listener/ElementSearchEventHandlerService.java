/*
 * Resolves a debugger locator to an absolute XPath and sends it as an element-search result event.
 * Locator types other than xpath become a Selenium By, are looked up on the session driver and are
 * turned into an XPath by a script run in the browser. Any failure on the way sends "NOT_FOUND"
 * instead.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.service.debugger.notification.DebuggerNotificationService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.RemoteWebElement;

@Log4j2
public class ElementSearchEventHandlerService {

    public static void handleElementSearch(String locatorType, String definition) {
        log.debug("Handling element search: type={}, definition={}", locatorType, definition);
        // This default is what gets sent when the lookup throws, for example with an unknown type,
        // no driver or no matching element.
        String xpath = "NOT_FOUND";
        try {
            xpath = findXpathByType(locatorType, definition);
        } catch (Exception e) {
            log.error("Element search failed for type={}, definition={}", locatorType, definition, e);
        }

        // The send has its own try, so a failed notification is logged and never propagates to the
        // caller.
        try {
            DebuggerNotificationService.addElementSearchResultEvent(xpath);
        } catch (Exception e) {
            log.error("Failed to send element search result event", e);
        }
    }

    private static String findXpathByType(String locatorType, String definition) {
        // An xpath definition is returned unchanged, without touching the browser, so it is
        // neither checked nor made absolute.
        if ("xpath".equals(locatorType)) {
            return definition;
        }

        // A null locatorType throws NullPointerException here and ends up as NOT_FOUND.
        By by = switch (locatorType) {
            case "id_value" -> By.id(definition);
            case "name" -> By.name(definition);
            case "class_name" -> By.className(definition);
            case "csspath" -> By.cssSelector(definition);
            case "tagname" -> By.tagName(definition);
            case "link_text" -> By.linkText(definition);
            case "partial_link_text" -> By.partialLinkText(definition);
            default -> throw new IllegalArgumentException("Unknown locator type: " + locatorType);
        };

        RemoteWebDriver driver = DebuggerStateService.getRemoteWebDriver();
        // findElement uses the first match and throws when nothing matches. A null driver throws
        // here too. Both cases end as NOT_FOUND.
        RemoteWebElement webElement = (RemoteWebElement) driver.findElement(by);
        return getAbsoluteXPath(driver, webElement);
    }

    /**
     * The script walks from the element up to the document. At each level it records the node name
     * and a 1-based position counted among previous siblings with the same nodeName. It then joins
     * the levels from the root down in lower case. For example, the second div directly under body
     * gives "/html[1]/body[1]/div[2]". Attribute nodes get no index, and a Document node returns
     * "/".
     */
    private static String getAbsoluteXPath(RemoteWebDriver driver, RemoteWebElement element) {
        String script = "function absoluteXPath(element) {\n"
                + "    var comp, comps = [];\n"
                + "    var xpath = '';\n"
                + "    var getPos = function(element) {\n"
                + "        var position = 1, curNode;\n"
                + "        if (element.nodeType == Node.ATTRIBUTE_NODE) return null;\n"
                + "        for (curNode = element.previousSibling; curNode; curNode = curNode.previousSibling) {\n"
                + "            if (curNode.nodeName == element.nodeName) ++position;\n"
                + "        }\n"
                + "        return position;\n"
                + "    };\n"
                + "    if (element instanceof Document) return '/';\n"
                + "    for (; element && !(element instanceof Document);\n"
                + "         element = element.nodeType == Node.ATTRIBUTE_NODE ? element.ownerElement : element.parentNode) {\n"
                + "        comp = comps[comps.length] = {};\n"
                + "        switch (element.nodeType) {\n"
                + "            case Node.TEXT_NODE: comp.name = 'text()'; break;\n"
                + "            case Node.ATTRIBUTE_NODE: comp.name = '@' + element.nodeName; break;\n"
                + "            case Node.PROCESSING_INSTRUCTION_NODE: comp.name = 'processing-instruction()'; break;\n"
                + "            case Node.COMMENT_NODE: comp.name = 'comment()'; break;\n"
                + "            case Node.ELEMENT_NODE: comp.name = element.nodeName; break;\n"
                + "        }\n"
                + "        comp.position = getPos(element);\n"
                + "    }\n"
                + "    for (var i = comps.length - 1; i >= 0; i--) {\n"
                + "        comp = comps[i];\n"
                + "        xpath += '/' + comp.name.toLowerCase();\n"
                + "        if (comp.position !== null) xpath += '[' + comp.position + ']';\n"
                + "    }\n"
                + "    return xpath;\n"
                + "}\n"
                + "return absoluteXPath(arguments[0]);\n";
        // The element is passed in as arguments[0], and the script's return value is cast to
        // String.
        return (String) driver.executeScript(script, element);
    }
}
