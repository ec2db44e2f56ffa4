/*
 * Builds the actual text by wrapping the element's innerHTML (or getText when that attribute is
 * null) in a body, parsing it with Jsoup and walking the body's child nodes. It then compares the
 * result exactly with the test data, after a trim and after non-breaking spaces become plain
 * spaces.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Compares the element's text, read from its inner HTML with value attributes of leaf nodes
 * included, with the test data; non-breaking spaces count as spaces.
 */
public class VerifyElementTextNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that the element is displaying text \"%s\" with expected text \"%s\" ";
  private static final String FAILURE_MESSAGE_NOT_AVAILABLE = "Display Text for element corresponding to the locator <br>\"%s:%s\"</br> is not available.";
  private static final String FAILURE_MESSAGE_MISMATCH = "The display text for element corresponding to the locator <br>\"%s:%s\"</br> is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    String innerHtml = getElement().getAttribute("innerHTML");
    if (innerHtml == null) {
      innerHtml = getElement().getText();
    }
    // Wrapping the fragment in html and body tags lets selectFirst("body") find the body, so the
    // child list holds the fragment's top-level nodes.
    Document document = Jsoup.parse("<html><body>" + innerHtml + "</body></html>");
    StringBuffer buffer = new StringBuffer();
    getChildNodeText(document.selectFirst("body").childNodes(), buffer);
    // The trim runs before the replace, and trim leaves non-breaking spaces in place. A leading
    // non-breaking space before "Hi" therefore gives " Hi", which fails against "Hi".
    String actualValue = buffer.toString().trim().replace("\u00A0", " ");
    setActualValue(actualValue);
    // The expected text gets the same replacement but no trim.
    String expected = getTestData().replace("\u00A0", " ");
    StepAssert.assertNotNull(getActualValue(),
        scrollMessage + String.format(FAILURE_MESSAGE_NOT_AVAILABLE, getFindByType(), getElementDefinition()));
    StepAssert.assertThat(actualValue.equals(expected), scrollMessage + String.format(FAILURE_MESSAGE_MISMATCH,
        getFindByType(), getElementDefinition(), getTestDataMaskResult(), actualValue));
    setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, actualValue, getTestDataMaskResult()));
  }
}
