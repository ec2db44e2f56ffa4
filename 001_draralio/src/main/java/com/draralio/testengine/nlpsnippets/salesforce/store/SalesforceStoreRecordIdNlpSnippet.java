/*
 * Reads the current browser URL, extracts a record Id, and saves it as a runtime variable named by
 * the test data, also adding it to the result metadata. Lightning URLs take the path segment
 * before /view. Other URLs take the last segment and require it to be 15 to 18 characters long.
 */
package com.draralio.testengine.nlpsnippets.salesforce.store;

import com.draralio.testengine.exceptions.DraralioException;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SalesforceStoreRecordIdNlpSnippet extends SalesforceNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully saved recordId in a run time variable.<br><b>%s=%s</b>";
    private static final String FAILURE_MESSAGE = "Couldn't retrieve recordId from current url. Please ensure you are currently in the record details page.";

    @Override
    protected void execute() throws Exception {
        String currentUrl = getDriver().getCurrentUrl();
        String recordId;
        if (currentUrl.contains("/lightning")) {
            log.info("Getting recordId for lightning page");
            // Example: .../lightning/r/Account/001ABC/view locates "/view", finds the slash just
            // before it, and yields 001ABC. If /view is absent, substring throws, and
            // handleException reports FAILURE_MESSAGE.
            recordId = currentUrl.substring(currentUrl.lastIndexOf("/",currentUrl.indexOf("/view")-1)+1, currentUrl.indexOf("/view"));
        } else {
            log.info("Getting recordId for classic page");
            recordId = currentUrl.substring(currentUrl.lastIndexOf("/") + 1);
            // Bounds are inclusive, so Ids of exactly 15 or 18 characters are accepted.
            if(recordId.length() < 15 || recordId.length() > 18) {
                log.error("Record Id: {} retrieved is less than 15 chars or greater than 18 chars. Doesn't seem to be classic record details page", recordId);
                throw new DraralioException(FAILURE_MESSAGE);
            }
        }
        // The variable name is the raw test data, while the success message shows only its masked
        // form.
        runtimeDataProvider.storeRuntimeVariable(this.getTestData(), recordId);
        resultMetadata.put(getTestData(), recordId);
        setSuccessMessage(String.format(SUCCESS_MESSAGE,getTestDataMaskResult(), recordId));
    }

    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        setErrorMessage(FAILURE_MESSAGE);
    }
}
