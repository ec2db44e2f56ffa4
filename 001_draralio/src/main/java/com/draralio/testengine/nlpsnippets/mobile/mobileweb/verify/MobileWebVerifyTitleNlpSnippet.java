/*
 * Reads the current page title from the driver and re-reads it through a Jsoup parse of a title
 * tag. It then asserts that the title exactly equals the trimmed test data. The failure message
 * shows the masked test data beside the actual title.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.jsoup.Jsoup;

public class MobileWebVerifyTitleNlpSnippet extends DriverNlpSnippet {

	private static final String SUCCESS_MESSAGE = "Successfully verified the title of current page";
	private static final String FAILURE_MESSAGE_MISMATCH = "The title for current page is not matching with expected value.<br>Expected=\"%s\"<br> Actual=\"%s\"";

	@Override
	protected void execute() throws Exception {

		String title = getDriver().getTitle();
		String trustedTitle = Jsoup.parse("<html><title>" + title + "</title></html>").title();
		setActualValue(trustedTitle);

		StepAssert.assertThat(getActualValue().toString().equals(getTestData().trim()),
				String.format(FAILURE_MESSAGE_MISMATCH, getTestDataMaskResult(), getActualValue().toString() ));

		setSuccessMessage(SUCCESS_MESSAGE);

	}
}
