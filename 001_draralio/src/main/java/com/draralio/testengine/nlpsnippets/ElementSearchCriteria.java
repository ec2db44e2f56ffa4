/*
 * Turns a locator strategy and its value into the lookup the driver runs: getBy switches on
 * findByType and passes byValue to the matching Selenium By or Appium AppiumBy factory, or to
 * JSPathBy for JS_PATH.
 */
package com.draralio.testengine.nlpsnippets;

import io.appium.java_client.AppiumBy;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

import org.openqa.selenium.By;
import org.openqa.selenium.InvalidSelectorException;

/**
 * A locator strategy with its value, turned into a Selenium or Appium By for the lookup.
 */
@Getter
@ToString
@AllArgsConstructor
public class ElementSearchCriteria {
  private final FindByType findByType;
  private final String byValue;
  /**
   * The two-argument constructor sets this to FALSE.
   */
  private final Boolean isSfField;

  /**
   * Use this constructor when the locator is not flagged as the third field.
   */
  public ElementSearchCriteria(FindByType findByType, String byValue) {
    this(findByType, byValue, Boolean.FALSE);
  }

  public By getBy() {
    // A switch on a null enum throws NullPointerException, so the null case is checked first to
    // raise InvalidSelectorException naming the value.
    if (findByType == null) {
      throw new InvalidSelectorException("No locator type given for \"" + byValue + "\"");
    }
    // This switch has no default, so a constant added to FindByType will not compile until it gets
    // a case here.
    return switch (findByType) {
      // Both strategies look the value up as an id.
      case ID, RESOURCE_ID -> By.id(byValue);
      case NAME -> By.name(byValue);
      case CLASS_NAME -> By.className(byValue);
      case CSS_SELECTOR -> By.cssSelector(byValue);
      case TAG_NAME -> By.tagName(byValue);
      case XPATH -> By.xpath(byValue);
      case LINK_TEXT -> By.linkText(byValue);
      case PARTIAL_LINK_TEXT -> By.partialLinkText(byValue);
      case ACCESSIBILITY_ID -> AppiumBy.accessibilityId(byValue);
      case IOS_PREDICATE_STRING -> AppiumBy.iOSNsPredicateString(byValue);
      case IOS_CLASS_CHAIN -> AppiumBy.iOSClassChain(byValue);
      case IMAGE -> AppiumBy.image(byValue);
      case JS_PATH -> new JSPathBy(byValue);
      case FLUTTER_KEY -> AppiumBy.flutterKey(byValue);
      case FLUTTER_TEXT -> AppiumBy.flutterText(byValue);
      case FLUTTER_TEXT_CONTAINING -> AppiumBy.flutterTextContaining(byValue);
      case FLUTTER_TYPE -> AppiumBy.flutterType(byValue);
      case FLUTTER_SEMANTICS_LABEL -> AppiumBy.flutterSemanticsLabel(byValue);
      // FindByType.getType returns NOT_USED when no locator type matches, so the lookup is refused
      // here.
      case NOT_USED -> throw new InvalidSelectorException("Locator type NOT_USED cannot find \"" + byValue + "\"");
    };
  }
}
