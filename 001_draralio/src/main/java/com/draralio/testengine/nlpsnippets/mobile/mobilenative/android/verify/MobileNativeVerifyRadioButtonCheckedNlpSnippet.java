package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * <h4>Contract</h4>
 * <ul>
 *   <li><b>Element:</b> the radio button.</li>
 *   <li><b>Parameters:</b> identifier; <i>test data</i> unused.</li>
 *   <li><b>Assertion:</b> checked / selected is <code>true</code>.</li>
 * </ul>
 */
public class MobileNativeVerifyRadioButtonCheckedNlpSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE =
      "Successfully verified that the radio button is Selected.";
  private static final String FAILURE_MESSAGE =
      "The radio button corresponding to locator <b>\"%s:%s\"</b> is not selected.";

  @Override
  public void execute() throws Exception {
    findElement();
    // Accept either the "checked" or the "selected" attribute being "true".
    String androidChecked = getElement().getAttribute("checked");
    String iosSelected = getElement().getAttribute("selected");
    // A null attribute counts as not checked; only the exact lowercase string "true" passes.
    boolean isSelected = "true".equals(androidChecked) || "true".equals(iosSelected);

    StepAssert.assertThat(isSelected,
        String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));

    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
