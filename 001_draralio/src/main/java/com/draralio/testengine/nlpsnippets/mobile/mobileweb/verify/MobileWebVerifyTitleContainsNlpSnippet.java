/*
 * Reads the current page title from the driver and passes it through Jsoup by wrapping it in a
 * title tag and reading the parsed title back. It then asserts that this title contains the
 * trimmed test data. Only the test data is trimmed, and the check is case-sensitive.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.jsoup.Jsoup;

public class MobileWebVerifyTitleContainsNlpSnippet extends DriverNlpSnippet{

	private static final String SUCCESS_MESSAGE = "Successfully verified the title of current page";
	private static final String FAILURE_MESSAGE_MISMATCH = "The title for current page does not contains expected value.<br>Expected(to contain)=\"%s\"<br> Actual=\"%s\"";

	@Override
	protected void execute() throws Exception {

		String title = getDriver().getTitle();
		String trustedTitle = Jsoup.parse("<html><title>" + title + "</title></html>").title();
		setActualValue(trustedTitle);

		StepAssert.assertThat(getActualValue().toString().contains(getTestData().trim()),
				String.format(FAILURE_MESSAGE_MISMATCH, getTestDataMaskResult(), getActualValue().toString() ));

		setSuccessMessage(SUCCESS_MESSAGE);

	}
}
