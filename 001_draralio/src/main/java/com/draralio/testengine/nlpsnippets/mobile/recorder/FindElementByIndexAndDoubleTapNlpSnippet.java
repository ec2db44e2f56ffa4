/*
 * Double-taps the element at a given index among all matches of the search criteria, optionally
 * inside a named web view context.
 */
package com.draralio.testengine.nlpsnippets.mobile.recorder;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementActionsNlpSnippet;

import io.appium.java_client.AppiumDriver;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

@Log4j2
public class FindElementByIndexAndDoubleTapNlpSnippet extends ElementActionsNlpSnippet {
	@Getter
	@Setter
	Platform platform;
	@Getter
	@Setter
	String contextSwitched;
	@Getter
	@Setter
	Integer index;
	@Getter
	@Setter
	String webViewName;
	@Getter
	@Setter
	private ElementSearchCriteria elementSearchCriteria;

	@Override
	public void execute() throws Exception {
		AppiumDriver driver = getDriver();
		// A null index defaults to the first match, 0.
		int idx = getIndex() != null ? getIndex() : 0;
		// The literal string "null" is handled the same as an absent web view name.
		if(getWebViewName()!= null && !getWebViewName().equals("null")) {
			context(getWebViewName());
			List<WebElement> webElements = driver.findElements(getElementSearchCriteria().getBy());
			ensureElementFound(webElements, idx);
			// Inside the web view, a Selenium Actions double-click is used instead of the native
			// doubleTapOnElement call.
			new Actions(driver).doubleClick(webElements.get(idx)).perform();
			// The switch back to NATIVE_APP happens only when the steps above succeed; if one
			// throws, the web view context stays active.
			context("NATIVE_APP");
		}else {
			List<WebElement> webElements = driver.findElements(getElementSearchCriteria().getBy());
			ensureElementFound(webElements, idx);
			doubleTapOnElement(webElements.get(idx), driver);
		}
	}

}
