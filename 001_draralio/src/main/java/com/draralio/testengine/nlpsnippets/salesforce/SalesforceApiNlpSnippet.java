/*
 * Creates, updates and deletes Salesforce records over the REST sobjects endpoint for test steps.
 * Create and update first build a request body from test-data entries whose keys start with
 * "salesforce_object_form". They resolve record-type references to ids and join repeated field
 * names with ";". Each public record call then sets up the session on the connection entity, reads
 * its access token and sends the request through the shared HttpClient from TestDeviceRunner with
 * a Bearer header. checkErrorResponse turns a response with status 400 or above into an exception
 * carrying the Salesforce message.
 */
package com.draralio.testengine.nlpsnippets.salesforce;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sforce.ws.ConnectionException;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceObjectFieldEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import lombok.extern.log4j.Log4j2;

import org.apache.http.auth.InvalidCredentialsException;

@Log4j2
public abstract class SalesforceApiNlpSnippet extends SalesforceNlpSnippet {


  public HttpResponse<JsonNode> deleteRecord(String recordId,
      SalesforceConnectionEntity salesforceConnection,
      String salesforceMetadataObjectName) throws InvalidCredentialsException, IOException, ConnectionException {
    // A fresh token is fetched on every call, and delete sends no body, so no data map is built.
    String accessToken = generateAuthenticationToken(salesforceConnection);
    return delete(recordId, salesforceConnection, salesforceMetadataObjectName, accessToken);
  }

  public HttpResponse<HashMap<String, Object>> updateRecord(String recordId,
      SalesforceConnectionEntity salesforceConnection,
      String objectName) throws InvalidCredentialsException, IOException, TestEngineException, ConnectionException {
    // The body is built from the test data before the session is set up, then sent as the PATCH
    // payload.
    LinkedHashMap<String, String> processedDataMap = processDataMap();
    String accessToken = generateAuthenticationToken(salesforceConnection);
    return patch(recordId, processedDataMap, salesforceConnection, objectName, accessToken);
  }

  public HttpResponse<JsonNode> createRecord(SalesforceConnectionEntity salesforceConnection,
      String salesforceMetadataObject) throws InvalidCredentialsException, IOException,
      TestEngineException, ConnectionException {
    LinkedHashMap<String, String> processedDataMap = processDataMap();
    String accessToken = generateAuthenticationToken(salesforceConnection);
    return post(processedDataMap, salesforceConnection, salesforceMetadataObject, accessToken);
  }

  private LinkedHashMap<String, String> processDataMap() throws TestEngineException {
    // LinkedHashMap keeps fields in the order their test-data names first appear in the iteration
    // of testDataPropertiesEntityMap.
    LinkedHashMap<String, String> processedDataMap = new LinkedHashMap<>();
    for (String key : testDataPropertiesEntityMap.keySet()) {
      if (!key.startsWith("salesforce_object_form"))
      {
        continue;
      }
      TestDataPropertiesEntity entity = testDataPropertiesEntityMap.get(key);
      String newValue;
      // Repeated test-data names are joined. Two entries named "Tags" with values "a" then "b"
      // produce "Tags" → "a;b".
      if (processedDataMap.containsKey(entity.getTestDataName())) {
        String value = processedDataMap.get(entity.getTestDataName());
        newValue = value + ";" + getTestDataValue(entity);
      } else {
        newValue = getTestDataValue(entity);
      }
      processedDataMap.put(entity.getTestDataName(), newValue);
    }
    return processedDataMap;
  }

  private String getTestDataValue(TestDataPropertiesEntity entity) {
    SalesforceObjectFieldEntity sfFieldEntity = entity.getSalesforceObjectFieldEntity();
    // Only fields that reference another object go through reference resolution, and any other
    // entry sends its raw test-data value.
    if (sfFieldEntity != null && sfFieldEntity.getReferenceObjectName() != null) {
      String referenceTo = sfFieldEntity.getReferenceObjectName();
      String value = getTestDataValueByRef(entity, referenceTo);
      return value;
    }
    return entity.getTestDataValue();
  }

  private String getTestDataValueByRef(TestDataPropertiesEntity entity, String relationshipName) {
    switch (relationshipName) {
      // "RecordType" is the only reference name handled specially. Every other reference sends the
      // raw value.
      case "RecordType":
        return getRecordTypeId(entity);
      default:
        return entity.getTestDataValue();
    }
  }

  private String getRecordTypeId(TestDataPropertiesEntity entity) {
    // The key is the prefix glued directly to the value, so a value "Sales" looks up
    // "SF_OBJECT_FORM_RECORD_TYPESSales".
    String recordTypeKey = "SF_OBJECT_FORM_RECORD_TYPES"
        + entity.getTestDataValue();
    TestDataPropertiesEntity recordType =
        additionalSfDataEntityMap.get(recordTypeKey);
    if (recordType != null && recordType.getSalesforceRecordTypesEntity() != null) {
      String recordTypeId = recordType.getSalesforceRecordTypesEntity()
          .getExternalId();
      // Without a matching record-type entry, or without its external id, the original value
      // "Sales" is sent unchanged.
      return recordTypeId != null ? recordTypeId : entity.getTestDataValue();
    } else {
      return entity.getTestDataValue();
    }
  }


  private String generateAuthenticationToken(SalesforceConnectionEntity salesforceConnectionEntity)
      throws InvalidCredentialsException, IOException, ConnectionException {
    // Must run before the token is read, because the token comes from the connection entity that
    // this call populates.
    setSalesforceSessionId(salesforceConnectionEntity);
    log.info("Using sf session id");
    return salesforceConnectionEntity.getAccessToken();
  }

  public HttpResponse<JsonNode> post(LinkedHashMap<String, String> processedDataMap,
      SalesforceConnectionEntity salesforceConnectionEntity,
      String salesforceObject, String accessToken) throws IOException {
    HttpClient httpClient = TestDeviceRunner.getHttpClient();
    // With endpoint E and object Contact this yields E/services/data/v57.0/sobjects/Contact/ with
    // no record id. patch and delete use the same 57.0 segment.
    String url = salesforceConnectionEntity.getAuthEndpoint()
        .concat(String.format("/services/data/v%s/sobjects/%s/",
            57.0, salesforceObject));
    String authHeader = "Bearer " + accessToken;
    HttpResponse<JsonNode> response =
        httpClient.post(url, processedDataMap, new TypeReference<JsonNode>() {
        }, authHeader);
    return response;
  }

  public HttpResponse<HashMap<String,Object>> patch(String recordId,
      LinkedHashMap<String, String> processedDataMap,
      SalesforceConnectionEntity salesforceConnectionEntity, String salesforceObjectName,
      String accessToken) throws IOException {
    HttpClient httpClient = TestDeviceRunner.getHttpClient();
    // Appends the record id, e.g. E/services/data/v57.0/sobjects/Contact/001X, and sends only the
    // processed fields.
    String url = salesforceConnectionEntity.getAuthEndpoint()
        .concat(String.format("/services/data/v%s/sobjects/%s/%s",
            57.0, salesforceObjectName, recordId));
    String authHeader = "Bearer " + accessToken;
    HttpResponse<HashMap<String,Object>> response =
        httpClient.patch(url, processedDataMap, new TypeReference<HashMap<String,
            Object>>() {
        }, authHeader);
    return response;
  }

  public HttpResponse<JsonNode> delete(String recordId,
      SalesforceConnectionEntity salesforceConnectionEntity,
      String salesforceMetadataObjectName, String accessToken) throws IOException {
    HttpClient httpClient = TestDeviceRunner.getHttpClient();

    // Same URL shape as patch. The request carries no body, only the Bearer header.
    String url = salesforceConnectionEntity.getAuthEndpoint().concat(
        String.format("/services/data/v%s/sobjects/%s/%s",
            57.0,
            salesforceMetadataObjectName, recordId));
    String authHeader = "Bearer " + accessToken;
    HttpResponse<JsonNode> response =
        httpClient.delete(url, new TypeReference<JsonNode>() {
        }, authHeader);
    return response;
  }

  public void checkErrorResponse(String errorTemplate, HttpResponse<JsonNode> response,
      String metadataObject) throws Exception {
    // Statuses below 400 return silently, and the body is only parsed on failure.
    if (response.getStatusCode() >= 400) {
      ObjectMapper mapper = new ObjectMapper();
      JsonNode responseText =
          mapper.readTree(response.getResponseText());
      // findValue returns the first "message" field found anywhere in the JSON tree, so nested
      // error arrays are covered.
      String responseMessage = responseText.findValue("message").textValue();
      // The template receives the object name first and the Salesforce message second, e.g. "%s
      // failed: %s" gives "Contact failed: Required fields are missing".
      String errorMessage = String.format(errorTemplate, metadataObject, responseMessage);
      throw new Exception(errorMessage);
    }
  }

}
