package com.draralio.testengine.smartexecution.mobile;

import com.draralio.testengine.enums.ElementLocatorType;
import com.draralio.testengine.smartexecution.model.LocatorSpec;

import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * Decides whether a {@link LocatorSpec} is web-shaped: a CSS selector, a tag name, a link's text,
 * or a JS path.
 */
@Service
public class LocatorStyleClassifier {

    /**
     * Locator types that only make sense for web pages.
     */
    private static final Set<ElementLocatorType> WEB_ONLY = Set.of(
            ElementLocatorType.CSS_SELECTOR,
            ElementLocatorType.TAG_NAME,
            ElementLocatorType.LINK_TEXT,
            ElementLocatorType.PARTIAL_LINK_TEXT,
            ElementLocatorType.JS_PATH
    );

    /**
     * True when the locator is of a web-only type — CSS selector, tag name, link text, or JS path.
     * A null locator is treated as not web-shaped, since there is nothing there to make that call on.
     */
    public boolean isWebStyle(LocatorSpec locator) {
        if (locator == null) {
            return false;
        }
        return WEB_ONLY.contains(locator.type());
    }
}
