package com.draralio.testengine.enums;

import lombok.Getter;

@Getter
public enum ElementLocatorType {
    // web locators
    ID("id", true),
    NAME("name", true),
    CLASS_NAME("class name", true),
    CSS_SELECTOR("CSS selector", true),

    TAG_NAME("tag name", false),
    XPATH("XPath", false),
    LINK_TEXT("link text", false),
    PARTIAL_LINK_TEXT("partial link text", false),
    JS_PATH("JS path", false),

    // appium locators
    ACCESSIBILITY_ID("accessibility id", false),
    IOS_PREDICATE_STRING("iOS predicate string", false),
    IOS_CLASS_CHAIN("iOS class chain", false),
    RESOURCE_ID("resource id", false),

    // flutter locators
    FLUTTER_KEY("Flutter key", false),
    FLUTTER_TEXT("Flutter text", false),
    FLUTTER_TEXT_CONTAINING("Flutter text containing", false),
    FLUTTER_TYPE("Flutter type", false),
    FLUTTER_SEMANTICS_LABEL("Flutter semantics label", false);


    private final String displayName;
    private final boolean shadowDomSafe;

    @lombok.Generated
    ElementLocatorType(final String displayName, final boolean shadowDomSafe) {
        this.displayName = displayName;
        this.shadowDomSafe = shadowDomSafe;
    }
}
