/*
 * Reads the located element's inner HTML, or its text when that attribute is null, and parses it
 * with Jsoup. It gathers the text of the body's child nodes and asserts that this text equals the
 * step's test data. Both sides have non-breaking spaces turned into plain spaces before the exact,
 * case-sensitive comparison. The scroll message left by the lookup prefixes each outcome message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MobileWebVerifyElementTextNlpSnippet extends ElementActionNlpSnippet {

	private static final String SUCCESS_MESSAGE = "Successfully verified that the element is displaying text \"%s\" with expected text \"%s\" ";
	private static final String FAILURE_MESSAGE_NOT_AVAILABLE = "Display Text for element corresponding to the locator <br>\"%s:%s\"</br> is not available.";
	private static final String FAILURE_MESSAGE_MISMATCH = "The display text for element corresponding to the locator <br>\"%s:%s\"</br> is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

	@Override
	protected void execute() throws Exception {

		findElementAndScrollIfRequire();

		String scrollMessage = StringUtils.defaultString(getSuccessMessage());
		String actualValuePlaceholder = getElement().getAttribute("innerHTML");
		if(actualValuePlaceholder == null){
			actualValuePlaceholder = getElement().getText();
		}

		// The fragment is wrapped in html and body tags so Jsoup puts it under one body node whose
		// children can be walked. For example, "<b>Hi</b> there" becomes two child nodes.
		Document actualValueDoc = Jsoup.parse("<html><body>" + actualValuePlaceholder + "</body></html>");
		StringBuffer buffer = new StringBuffer();
		getChildNodeText(actualValueDoc.selectFirst("body").childNodes(), buffer);
		String actualValue = buffer.toString().trim();
		setActualValue(actualValue.replaceAll("\u00A0", " "));

		String formattedTestData = getTestData().replaceAll("\u00A0", " ");
		StepAssert.assertNotNull(getActualValue(),
				scrollMessage + String.format(FAILURE_MESSAGE_NOT_AVAILABLE, getFindByType(), getElementDefinition()));

		StepAssert.assertThat(getActualValue().toString().equals(formattedTestData),
				scrollMessage + String.format(FAILURE_MESSAGE_MISMATCH, getFindByType(),
						getElementDefinition(), getTestDataMaskResult(), getActualValue().toString()));

		setSuccessMessage(scrollMessage
				+ String.format(SUCCESS_MESSAGE, actualValue, formattedTestData));
	}

}
