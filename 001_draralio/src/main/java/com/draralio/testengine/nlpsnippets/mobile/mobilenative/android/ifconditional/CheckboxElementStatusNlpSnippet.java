/*
 * Checks a checkbox state by handing off to the checked or unchecked verify snippet that the test
 * data names. It runs that snippet as a child and takes over its success message. Any other value
 * sets an error message and throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.MobileNativeVerifyCheckedNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.MobileNativeVerifyUnCheckedNlpSnippet;

public class CheckboxElementStatusNlpSnippet extends ElementNlpSnippet {
  private static final String FAILURE_MESSAGE =
    "Unable to Verify Switch Status Action with Conditional IF due to invalid selectable test data. It accepts only checked/unchecked provided in the list";

  @Override public void execute() throws Exception {
    String status = getTestData();
    // Matching is exact and case-sensitive, and a null status makes this String switch throw
    // NullPointerException before any case runs.
    switch (status) {
      case "checked":
        MobileNativeVerifyCheckedNlpSnippet checked =
          (MobileNativeVerifyCheckedNlpSnippet) initializeChildSnippet(
            MobileNativeVerifyCheckedNlpSnippet.class);
        checked.run();
        setSuccessMessage(checked.getSuccessMessage());
        break;
      case "unchecked":
        MobileNativeVerifyUnCheckedNlpSnippet unChecked =
          (MobileNativeVerifyUnCheckedNlpSnippet) initializeChildSnippet(
            MobileNativeVerifyUnCheckedNlpSnippet.class);
        unChecked.run();
        setSuccessMessage(unChecked.getSuccessMessage());
        break;
      default:
        // The error message is recorded before the throw, even though no child snippet ran.
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
