/*
 * Copies an attribute of a located web element into a test data parameter. It calls findElement
 * before getElement reads the attribute, and it fails the step when the value is empty. It finds
 * the profile whose parameters include the name given in the "test-data" property. It then writes
 * the trimmed value into testDataParams, along with that profile's id and data set name. The
 * success message shows the pair HTML-escaped.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.StepTestDataProfileDetails;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.util.HtmlUtils;

public class UpdateTestDataParamWithElementAttributeNlpSnippet extends TestDataProfileNLPSnippet {
  private final static String SUCCESS_MESSAGE = "Successfully saved attribute value in a test data parameter.<br><b>%s" + "" +
          "=%s</b>";
  private static final String FAILURE_EMPTY_VALUE = "The attribute <b>\"%s\"</b> value for given element is empty. " +
          "Please provide valid attribute " + " and locator.<br>Updating testdata parameter with empty value may " +
          "result in unwanted failures in tests where it is being used.";
  private static final String ERROR_TEST_CASE_MESSAGE = "There is no Test Data profile created or associated with " +
          "this Test Case to use parameter type test data in this Test Step. Create a new test data profile or edit" +
          " this Test Case to associate a data profile, if already available";
  private final static String TEST_DATA_PROFILE_ID = "test-data-profile-id";
  private final static String TEST_DATA_SET_NAME = "test-data-profile-set-name";

  @Override
  protected void execute() throws Exception {
    findElement();
    // The attribute name comes from getAttribute, and the same name appears in the failure message
    // below.
    String attributeValue = getElement().getAttribute(getAttribute());
    StepAssert.testDataValid(!StringUtils.isEmpty(attributeValue),
            String.format(FAILURE_EMPTY_VALUE, HtmlUtils.htmlEscape(String.valueOf(getAttribute()))));
    String parameterName = getTestDataPropertiesEntity("test-data").getTestDataName();
    // Filtering by parameter name returns the profile that defines this parameter, or null when no
    // such profile is in scope.
    StepTestDataProfileDetails testDataProfileDetails =
            getApplicableTestDataProfileDetails(FilterBy.PARAMETER_NAME, parameterName);
    if (testDataProfileDetails == null) {
      throw new TestEngineException(String.format(ERROR_TEST_CASE_MESSAGE));
    }
    String testDataSetName = testDataProfileDetails.getTestDataSetName();
    Long testDataProfileId = testDataProfileDetails.getTestDataProfileId();
    // The parameter name is the key for the value. The two fixed keys below tell the consumer
    // which profile and data set row to write into.
    testDataParams.put(parameterName, attributeValue.trim());
    testDataParams.put(TEST_DATA_PROFILE_ID, String.valueOf(testDataProfileId));
    testDataParams.put(TEST_DATA_SET_NAME, testDataSetName);
    // The trimmed value is shown, so the message matches what was stored.
    setSuccessMessage(String.format(SUCCESS_MESSAGE, HtmlUtils.htmlEscape(String.valueOf(parameterName)),
            HtmlUtils.htmlEscape(attributeValue.trim())));
  }
}
