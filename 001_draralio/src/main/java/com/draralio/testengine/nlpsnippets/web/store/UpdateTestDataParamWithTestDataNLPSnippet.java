/*
 * Writes a test data value into a chosen column of a chosen test data profile, within the data set
 * row the current run is using. The profile id comes from the "test-data-profile-id" property and
 * must be the profile that getApplicableTestDataProfileDetails resolves for that id. Otherwise the
 * step fails with a message that separates a run with no profile from a run bound to a different
 * one. The target column comes from the "parameter" property and must exist in the profile's
 * parameter map. Only after every check passes are the value, profile id and set name put into
 * testDataParams. The success message masks password or encrypted values.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.StepTestDataProfileDetails;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.util.HtmlUtils;

public class UpdateTestDataParamWithTestDataNLPSnippet extends TestDataProfileNLPSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully updated test-data in a test data parameter <br><b>%s=%s</b> in test data profile %s.";

  public static final String MSG_EMPTY_PARAMETER_NOTIN_TDP = "TestData parameter <br><b>%s</b> used in " +
      "Test Step is empty in the associated TestDataProfile %s. Take a look at the parameter names added "
      + "to the related TestDataProfile and try again with the right parameter name.";

  private static final String MSG_PROFILE_NOT_IN_SCOPE = "Cannot write to test data profile <b>%s</b> selected in this Test Step. A Test Step can only write to the test data profile this run is using, which is <b>%s</b>. Select <b>%s</b> in this Test Step, or run the Test Case with <b>%s</b> by associating it with the Test Case or by iterating it in a for loop.";
  private static final String MSG_NO_PROFILE_IN_SCOPE = "Cannot write to test data profile <b>%s</b> selected in this Test Step. This Test Case is not associated with any test data profile and no for loop above this Test Step iterates one, so there is no data set row to write into. Edit this Test Case to associate <b>%s</b>, or iterate it in a for loop, and try again.";
  private static final String MSG_NO_PROFILE_SELECTED = "No test data profile is selected in this Test Step. Edit the Test Step and pick the test data profile and the column to write into.";

  private static final String TEST_DATA_PROFILE_ID = "test-data-profile-id";
  private static final String TEST_DATA_PROFILE_NAME = "test-data-profile";
  private static final String TEST_DATA_SET_NAME = "test-data-profile-set-name";

  @Override
  public void execute() throws Exception {

    // This throws when no profile is selected, so the lookup below always has a non-blank id.
    String testDataProfileId = getSelectedTestDataProfileId();

    StepTestDataProfileDetails testDataProfileDetails =
        getApplicableTestDataProfileDetails(FilterBy.TEST_DATA_PROFILE_ID, testDataProfileId);

    // A null result means the selected profile is not the one in scope for this run.
    if (testDataProfileDetails == null) {
      throw new TestStepFailureException(ErrorCodes.INVALID_TESTDATA, buildProfileOutOfScopeMessage(testDataProfileId));
    }

    String value = getTestData();

    String testDataSetName = testDataProfileDetails.getTestDataSetName();

    TestDataPropertiesEntity parameterEntity = getTestDataPropertiesEntity("parameter");
    String testDataName = parameterEntity.getTestDataName();

    // A non-null value replaces the parameter name, even an empty one, so the column written is
    // the value when present.
    if (parameterEntity.getTestDataValue() != null) {
      testDataName = parameterEntity.getTestDataValue();
    }
    // The check runs before any put, so a missing column leaves testDataParams unchanged by this
    // step.
    checkForParameterAvailability(testDataName, testDataProfileDetails);

    testDataParams.put(testDataName, value);
    // The id string taken from the step is stored as is. It is not the id read from the profile
    // details.
    testDataParams.put(TEST_DATA_PROFILE_ID, testDataProfileId);
    testDataParams.put(TEST_DATA_SET_NAME, testDataSetName);


    // The name comes back already escaped, so the format calls below insert it without escaping it
    // again.
    String testDataProfileName = getSelectedTestDataProfileName(testDataProfileId);

    // For password or encrypted data, only the mask appears in the message; the real value is
    // still stored above.
    if (getHasPassword()) {
      setSuccessMessage(String.format(SUCCESS_MESSAGE, HtmlUtils.htmlEscape(String.valueOf(testDataName)),"********", testDataProfileName));
    } else {
      setSuccessMessage(String.format(SUCCESS_MESSAGE, HtmlUtils.htmlEscape(String.valueOf(testDataName)),
          HtmlUtils.htmlEscape(String.valueOf(value)), testDataProfileName));
    }
  }

  /**
   * Both a missing property and a blank value fail with the same "no profile selected" message.
   */
  private String getSelectedTestDataProfileId() {

    TestDataPropertiesEntity profileIdEntity = getTestDataPropertiesEntity(TEST_DATA_PROFILE_ID);

    if (profileIdEntity == null) {
      throw new TestStepFailureException(ErrorCodes.INVALID_TESTDATA, MSG_NO_PROFILE_SELECTED);
    }
    String testDataProfileId = profileIdEntity.getTestDataValue();
    if (StringUtils.isBlank(testDataProfileId)) {
      throw new TestStepFailureException(ErrorCodes.INVALID_TESTDATA, MSG_NO_PROFILE_SELECTED);
    }
    return testDataProfileId;
  }

  private String buildProfileOutOfScopeMessage(String testDataProfileId) {

    // This name comes back already HTML-escaped. Only the bound profile name is escaped below,
    // because escaping it again would turn "&" into "&amp;amp;".
    String selectedProfileName = getSelectedTestDataProfileName(testDataProfileId);

    StepTestDataProfileDetails boundProfileDetails = getApplicableTestDataProfileDetails();

    // The lookup with no filter gives the profile bound to the run. When it is null, the message
    // names only the selected profile and suggests associating it.
    if (boundProfileDetails == null) {
      return String.format(MSG_NO_PROFILE_IN_SCOPE, selectedProfileName, selectedProfileName);
    }

    String boundProfileName = boundProfileDetails.getTestDataProfileName();

    String escapedBoundProfileName = HtmlUtils.htmlEscape(String.valueOf(boundProfileName));

    return String.format(MSG_PROFILE_NOT_IN_SCOPE, selectedProfileName, escapedBoundProfileName,
        escapedBoundProfileName, selectedProfileName);
  }

  /**
   * Falls back to the id when the name property is missing or blank. For example, a blank name
   * with id "42" returns "42", escaped like any name.
   */
  private String getSelectedTestDataProfileName(String testDataProfileId) {

    TestDataPropertiesEntity profileNameEntity = getTestDataPropertiesEntity(TEST_DATA_PROFILE_NAME);

    String selectedProfileName = profileNameEntity != null ? profileNameEntity.getTestDataValue() : null;

    if (StringUtils.isBlank(selectedProfileName)) {
      selectedProfileName = testDataProfileId;
    }

    return HtmlUtils.htmlEscape(String.valueOf(selectedProfileName));
  }

  private void checkForParameterAvailability(String parameterName,
      StepTestDataProfileDetails testDataProfileDetails) {

    Map<String, Object> testDataParametersMap = testDataProfileDetails.getTestDataParametersMap();

    // Only key presence is tested, so a column whose value is null still passes.
    if (!testDataParametersMap.containsKey(parameterName)) {

      String testDataProfileName = testDataProfileDetails.getTestDataProfileName();

      // Both the column and the profile name are escaped here, because neither came through
      // getSelectedTestDataProfileName.
      throw new TestStepFailureException(ErrorCodes.INVALID_TESTDATA, String.format(MSG_EMPTY_PARAMETER_NOTIN_TDP,
              HtmlUtils.htmlEscape(String.valueOf(parameterName)),
              HtmlUtils.htmlEscape(String.valueOf(testDataProfileName))));

    }
  }

  protected Boolean getHasPassword() {
    TestDataPropertiesEntity testDataPropertiesEntity = getTestDataPropertiesEntity("test-data");
    // The && checks bind tighter than ||, so the result is true only when the entity exists and
    // either flag is Boolean.TRUE. A null flag counts as false.
    return testDataPropertiesEntity != null && (testDataPropertiesEntity.getHasPassword() != null && testDataPropertiesEntity.getHasPassword() || testDataPropertiesEntity.getIsEncrypted() != null && testDataPropertiesEntity.getIsEncrypted());
  }



}
