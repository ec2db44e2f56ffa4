/*
 * Turns a stored locator into a Selenium or Appium By, after first checking that the search scope
 * supports the locator. A scope that does not support it, or a JS path locator, raises a
 * SmartExecutionFailure with INVALID_SELECTOR instead of returning a By.
 */
package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;
import com.draralio.testengine.smartexecution.model.LocatorSpec;

import io.appium.java_client.AppiumBy;

import org.openqa.selenium.By;
import org.springframework.stereotype.Component;

/**
 * Turns a stored locator into the {@link By} a driver understands.
 *
 * <p>Anything this cannot turn into a {@link By} says so plainly.
 */
@Component
public class LocatorByMapper {

	public By toBy(LocatorSpec locator, ElementSearchContext scope) {
		// The scope check runs first, so a locator that the scope does not support fails here even
		// when its type maps to a By.
		requireUsableInScope(locator, scope);
		return build(locator);
	}

	private void requireUsableInScope(LocatorSpec locator, ElementSearchContext scope) {
		if (scope.supports(locator)) {
			return;
		}
		throw new SmartExecutionFailure(SmartExecutionFailureCode.INVALID_SELECTOR,
				"The element is inside a shadow root, which can only be searched with CSS, but it was recorded as " + locator.describe());
	}

	private By build(LocatorSpec locator) {
		String value = locator.value();
		// A switch expression over the enum must cover every locator type, so adding a type
		// without a case here does not compile.
		return switch (locator.type()) {
			case ID -> By.id(value);
			case NAME -> By.name(value);
			case CLASS_NAME -> By.className(value);
			case CSS_SELECTOR -> By.cssSelector(value);
			case TAG_NAME -> By.tagName(value);
			case XPATH -> By.xpath(value);
			case LINK_TEXT -> By.linkText(value);
			case PARTIAL_LINK_TEXT -> By.partialLinkText(value);
			case ACCESSIBILITY_ID -> AppiumBy.accessibilityId(value);
			case IOS_PREDICATE_STRING -> AppiumBy.iOSNsPredicateString(value);
			case IOS_CLASS_CHAIN -> AppiumBy.iOSClassChain(value);
			case RESOURCE_ID -> byResourceId(value);
			case FLUTTER_KEY -> AppiumBy.flutterKey(value);
			case FLUTTER_TEXT -> AppiumBy.flutterText(value);
			case FLUTTER_TEXT_CONTAINING -> AppiumBy.flutterTextContaining(value);
			case FLUTTER_TYPE -> AppiumBy.flutterType(value);
			case FLUTTER_SEMANTICS_LABEL -> AppiumBy.flutterSemanticsLabel(value);
			// This case never yields a By, because the helper it calls always throws.
			case JS_PATH -> jsPathUnsupported(locator);
		};
	}

	private By byResourceId(String value) {
		return By.xpath("//*[@resource-id='" + value + "']");
	}

	private By jsPathUnsupported(LocatorSpec locator) {
		throw new SmartExecutionFailure(SmartExecutionFailureCode.INVALID_SELECTOR,
				"JS path locators are not resolved by this engine yet: " + locator.describe());
	}
}
