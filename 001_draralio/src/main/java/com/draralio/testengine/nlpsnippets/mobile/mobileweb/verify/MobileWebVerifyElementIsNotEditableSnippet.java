/*
 * Asserts that a located element is read-only by inspecting its readonly attribute. Any scroll
 * message is prefixed to the failure and success texts, and the check result is stored as the
 * actual value.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class MobileWebVerifyElementIsNotEditableSnippet extends ElementActionNlpSnippet {
private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is in Readonly state";
private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is Editable";
@Override
public void execute() throws Exception {
  findElementAndScrollIfRequire();
  String scrollMessage = StringUtils.defaultString(getSuccessMessage());
  String readonlyAttribute = getElement().getAttribute("readonly");
  // Only the exact string "true" counts. A null attribute or any other string, such as "false",
  // makes the actual value false and the assertion fail.
  setActualValue(readonlyAttribute != null && readonlyAttribute.equals("true"));
  StepAssert.assertThat(Boolean.TRUE.equals(getActualValue())
      , scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
  setSuccessMessage( scrollMessage+String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
 }
}
