/*
 * Creates a record for the Salesforce object named by the "salesforce-object-form" test data. The
 * id from the response is stored as a runtime variable and in the result metadata, both under the
 * snippet's test data, and the success message reports it.
 */
package com.draralio.testengine.nlpsnippets.salesforce.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceApiNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CreateRecordAPISnippet extends SalesforceApiNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully created record for Object: %s with recordId: %s";
  private static final String FAILURE_MESSAGE = "Failed to create record for Object: %s due to the following error: %s. <a href=\"https://help.salesforce.com/s/?language=en_US\" target=\"_blank\">Need more info</a>";
  private static final String DEFAULT_FAILURE_MESSAGE = "Failed to create record. Please check the parameters provided as input. Error message: %s";

  @Override
  protected void execute() throws Exception {
    SalesforceConnectionEntity salesforceConnectionEntity = this.getSalesforceConnectionEntity();
    // The object name comes from the entry's name, not its value.
    String objectName = this.getTestDataPropertiesEntity("salesforce-object-form").getTestDataName();
    HttpResponse<JsonNode> response = this.createRecord(salesforceConnectionEntity, objectName);
    checkErrorResponse(FAILURE_MESSAGE, response, objectName);
    String testData = getTestData();
    // findValue searches the whole JSON tree and takes the first "id" field it finds.
    String value = response.getResponseEntity().findValue("id").textValue();
    this.runtimeDataProvider.storeRuntimeVariable(testData, value);
    this.resultMetadata.put(testData, value);
    this.setSuccessMessage(String.format(SUCCESS_MESSAGE, objectName, value));
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    setErrorMessage(String.format(DEFAULT_FAILURE_MESSAGE, e.getMessage()));
  }
}
