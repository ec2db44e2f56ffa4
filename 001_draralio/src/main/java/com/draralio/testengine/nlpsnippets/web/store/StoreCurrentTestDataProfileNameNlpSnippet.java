/*
 * Stores the name of the test data profile that applies to the current step in the runtime
 * variable named by getAttribute(). Before storing, it checks that a profile is linked and that
 * its name is not empty, and each failed check throws a TestEngineException.
 * getApplicableTestDataProfileDetails is inherited from TestDataProfileNLPSnippet.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.StepTestDataProfileDetails;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.StringUtils;

public class StoreCurrentTestDataProfileNameNlpSnippet extends TestDataProfileNLPSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully <b>%s</b> is saved into run time variable<br><b>%s</b>";
    private static final String ERROR_MESSAGE = "There is no Test Data profile created or associated with this Test Case to use parameter type test data" +
            " in this Test Step. Create a new test data profile or edit this Test Case to associate a data profile, if already available.";
    private static final String INVALID_ERROR_MESSAGE = "Invalid TestData profile name <b>%s</b>";

    @Override
    protected void execute() throws Exception {
        StepTestDataProfileDetails testDataProfileDetails = getApplicableTestDataProfileDetails();
        // A null result means no profile is linked to the test case, which raises the long
        // ERROR_MESSAGE.
        if (testDataProfileDetails == null)
            throw new TestEngineException(ERROR_MESSAGE);
        String testDataProfileName = testDataProfileDetails.getTestDataProfileName();
        // An empty name is rejected here, so the variable is never set to a blank profile name.
        if (StringUtils.isEmpty(testDataProfileName))
            throw new TestEngineException(String.format(INVALID_ERROR_MESSAGE, testDataProfileName));
        runtimeDataProvider.storeRuntimeVariable(getAttribute(), testDataProfileName);
        resultMetadata.put(getAttribute(), testDataProfileName);
        // The message takes the profile name first and the variable name second, the reverse of
        // the storage call.
        setSuccessMessage(String.format(SUCCESS_MESSAGE, testDataProfileName, getAttribute()));
    }
}
