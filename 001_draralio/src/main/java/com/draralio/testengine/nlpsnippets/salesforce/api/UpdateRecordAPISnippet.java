/*
 * Updates the record whose id is the snippet's test data, for the object named by the
 * "salesforce-object-form" entry. Any HTTP error status becomes an exception whose message names
 * the object and the status text.
 */
package com.draralio.testengine.nlpsnippets.salesforce.api;

import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceApiNlpSnippet;

import java.util.HashMap;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class UpdateRecordAPISnippet extends SalesforceApiNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully updated record for Object: %s with recordId: %s";
  private static final String FAILURE_MESSAGE = "Failed to update record for Object: %s due to the following error: %s";
  private static final String DEFAULT_FAILURE_MESSAGE = "Failed to update record. Please check the parameters provided as input. Error message: %s";

  @Override
  protected void execute() throws Exception {
    SalesforceConnectionEntity salesforceConnectionEntity = this.getSalesforceConnectionEntity();
    // As in create, the object name is the entry's name, not its value.
    String objectName = this.getTestDataPropertiesEntity("salesforce-object-form").getTestDataName();
    String recordId = this.getTestData();
    HttpResponse<HashMap<String, Object>> response = this.updateRecord(recordId, salesforceConnectionEntity, objectName);
    // Statuses of 400 and above count as failures: 404 throws, 399 passes. The status message, not
    // the response body, goes into the text.
    if (response.getStatusCode() >= 400) {
      String responseMessage = response.getStatusMessage();
      String errorMessage = String.format(FAILURE_MESSAGE, objectName, responseMessage);
      throw new Exception(errorMessage);
    }
    this.setSuccessMessage(String.format(SUCCESS_MESSAGE, objectName, recordId));
  }

  @Override
  protected void handleException(Exception e) {
    // Every failure, including the one thrown above, ends with the generic message wrapping the
    // exception text.
    super.handleException(e);
    setErrorMessage(String.format(DEFAULT_FAILURE_MESSAGE, e.getMessage()));
  }
}
