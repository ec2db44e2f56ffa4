package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * <h4>Contract</h4>
 * <ul>
 *   <li><b>Element:</b> the radio button.</li>
 *   <li><b>Parameters:</b> identifier; <i>test data</i> unused.</li>
 *   <li><b>Assertion:</b> checked / selected attribute is NOT <code>true</code>.</li>
 * </ul>
 */
public class MobileNativeVerifyRadioButtonUnCheckedNlpSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE =
      "Successfully verified that the element is not selected.";
  private static final String FAILURE_MESSAGE =
      "The element corresponding to locator <b>\"%s:%s\"</b> is selected.";

  @Override
  public void execute() throws Exception {
    findElement();
    // Fetch both the "checked" and "selected" attributes and OR them.
    String androidChecked = getElement().getAttribute("checked");
    String iosSelected = getElement().getAttribute("selected");
    // Same test as the Checked snippet, negated below: a null or missing attribute passes as
    // unchecked.
    boolean isSelected = "true".equals(androidChecked) || "true".equals(iosSelected);

    // Fails if either attribute is "true", even when the other one is "false".
    StepAssert.assertThat(!isSelected,
        String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));

    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
