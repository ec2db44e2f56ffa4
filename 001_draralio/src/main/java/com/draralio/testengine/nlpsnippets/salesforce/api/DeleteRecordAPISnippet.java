/*
 * Deletes the record whose id is the snippet's test data, from the object named by the
 * "salesforce-object" value, on the configured connection. Errors are mapped by exception type to
 * user-facing messages.
 */
package com.draralio.testengine.nlpsnippets.salesforce.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.nlpsnippets.exceptions.ResourceNotFoundException;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceApiNlpSnippet;

import java.net.URISyntaxException;

import org.apache.http.auth.InvalidCredentialsException;

public class DeleteRecordAPISnippet extends SalesforceApiNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully deleted record for Object: %s with recordId: %s";
  private static final String FAILURE_MESSAGE = "Failed to delete record for Object: %s due to the following error: %s";
  private static final String DEFAULT_FAILURE_MESSAGE = "Failed to delete record. Error message: %s";
  private static final String CONNECTION_INVALID = "Failed to delete record since salesforce connection with name: %s is invalid";
  private static final String CONNECTION_NOT_FOUND = "Failed to delete record since salesforce connection with name: %s does not exist.";
  /**
   * Used twice in the error HTML, once as the link target and once as its visible text.
   */
  private static final String TROUBLESHOOTING_DOC_URL = "https://vendor-docs.example/docs/troubleshooting/salesforce-testing/most-common-issues/";

  @Override
  protected void execute() throws Exception {
    SalesforceConnectionEntity salesforceConnectionEntity = this.getSalesforceConnectionEntity();
    // Unlike create, the object name here is the entry's value.
    String objectName = this.getTestDataPropertiesEntity("salesforce-object").getTestDataValue();
    String recordId = this.getTestData();
    HttpResponse<JsonNode> response = this.deleteRecord(recordId, salesforceConnectionEntity, objectName);
    checkErrorResponse(FAILURE_MESSAGE, response, objectName);
    this.setSuccessMessage(String.format(SUCCESS_MESSAGE, objectName, recordId));
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    if (e instanceof InvalidCredentialsException) {
      this.setErrorMessage(String.format(CONNECTION_INVALID, this.getTestDataMaskResult("salesforce-connection")));
    } else if (e instanceof ResourceNotFoundException) {
      this.setErrorMessage(String.format(CONNECTION_NOT_FOUND, this.getTestDataMaskResult("salesforce-connection")));
    } else if (e instanceof URISyntaxException) {
      handleURISyntaxException((URISyntaxException) e);
    } else {
      this.setErrorMessage(String.format(DEFAULT_FAILURE_MESSAGE, e.getMessage()));
    }
  }

  /**
   * Takes the two segments after "/sobjects/" in the rejected URI. Example:
   * ".../sobjects/Account/001xx" gives path "Account/001xx", so the object is "Account" and the
   * record is "001xx". With fewer than two segments after it, pathComponents[1] throws
   * ArrayIndexOutOfBoundsException.
   */
  protected void handleURISyntaxException(URISyntaxException e) {
    String uri = e.getInput();
    String path = uri.substring(uri.indexOf("/sobjects/") + "/sobjects/".length());
    String[] pathComponents = path.split("/");
    String objectName = pathComponents[0];
    String recordId = pathComponents[1];
    String errorMessage = String.format("The provided Salesforce object '<b>%s</b>' or Record ID " +
        "'<b>%s</b>' is invalid. Ensure the object/record ID exists in the Salesforce Org.<br>" +
        "For more help, refer to: <a class=\"text-link\" href=\"%s\" target=\"_blank\">%s</a>",
      objectName, recordId, DeleteRecordAPISnippet.TROUBLESHOOTING_DOC_URL, DeleteRecordAPISnippet.TROUBLESHOOTING_DOC_URL);
    this.setErrorMessage(errorMessage);
  }
}
