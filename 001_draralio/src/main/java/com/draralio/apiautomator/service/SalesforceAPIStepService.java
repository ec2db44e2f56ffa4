/*
 * Builds the Salesforce-specific pieces of a request from one step. The constructor resolves the
 * connection and fails early if the name is unknown. token logs in at most once per connection
 * object and caches the session there. url calls token first because the login may supply the
 * endpoint. query, addParameters and body resolve their values through the shared
 * DynamicTestDataService and copy each value into the result at the same index.
 */
package com.draralio.apiautomator.service;

import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIParameterResultsDTO;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepDetailsEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.apiautomator.settings.APIStepExecutionSettings;
import com.draralio.testengine.nlpsnippets.salesforce.SalesforceNlpSnippet;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.SalesforceAuthenticationService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.utils.URIBuilder;
import org.json.JSONObject;

/**
 * The Salesforce parts of SF_API and SOQL steps: the connection the step names gives the instance
 * URL and the session token, the object and record id give the REST path, the body rows the JSON
 * body and the parameter rows the query. A SOQL step's raw body holds its query.
 */
class SalesforceAPIStepService {
    private final APIStepEntity step;
    private final APIStepResultDTO result;
    private final DynamicTestDataService testData;
    private final SalesforceConnectionEntity connection;

    SalesforceAPIStepService(APIStepEntity step, APIStepResultDTO result, DynamicTestDataService testData, APIStepExecutionSettings settings) {
        this.step = step;
        this.result = result;
        this.testData = testData;
        SalesforceAPIStepDetailsEntity details = step.getSalesforceAPIStepDetails();
        if (details == null) {
            throw new IllegalStateException("The Salesforce step names no connection.");
        }
        // The connection name may be any value type, so it can come from a parameter or a runtime
        // variable. It is recorded in the result before the lookup.
        String name = testData.resolve(details.getConnectionName(), details.getConnectionType(), details.getConnectionNameTestDataFunction(), false);
        result.getSalesforceAPIStepDetails().setConnectionName(name);
        // The settings' metadata is searched before the step's own, and the first map that holds
        // the name wins.
        connection = Stream.of(settings.getSalesforceExecutionMetadata(), step.getSalesforceExecutionMetadata()).filter(Objects::nonNull)
                .map(APISalesforceExecutionMetadataEntity::getSalesforceConnectionsMap).filter(Objects::nonNull)
                .map(connections -> connections.get(name)).filter(Objects::nonNull).findFirst()
                .orElseThrow(() -> new IllegalStateException(String.format("\"%s\" connection does not exist.", name)));
    }

    /**
     * Logs in through the engine's Salesforce authentication unless the connection already holds
     * a token; an OAuth login also moves the auth endpoint to the returned instance URL.
     */
    String token() throws Exception {
        // The token is cached on the connection object taken from the metadata map, so later calls
        // that reach the same object reuse it without logging in again.
        if (connection.getAccessToken() == null) {
            com.draralio.testengine.entity.SalesforceConnectionEntity credential =
                    new ObjectMapperService().convertValue(connection, com.draralio.testengine.entity.SalesforceConnectionEntity.class);
            connection.setAccessToken(new SalesforceAuthenticationService(credential).getSessionID());
            connection.setAuthEndpoint(credential.getAuthEndpoint());
            connection.setRefreshToken(credential.getRefreshToken());
        }
        // The token is recorded as a secret on every call.
        return testData.secret(connection.getAccessToken());
    }

    String url() throws Exception {
        // This call matters only for its side effect, because the login may set the auth endpoint
        // used below.
        token();
        // A non-blank auth endpoint wins over the configured instance URL.
        String instance = StringUtils.defaultIfBlank(connection.getAuthEndpoint(), connection.getInstanceUrl());
        if (instance == null) {
            throw new IllegalStateException(String.format("\"%s\" connection has no instance URL.", connection.getName()));
        }
        String base = StringUtils.removeEnd(instance, "/") + "/services/data/v" + SalesforceNlpSnippet.API_VERSION;
        if (step.getStepType() == APIStepType.SOQL) {
            return base + "/query";
        }
        SalesforceAPIStepDetailsEntity details = step.getSalesforceAPIStepDetails();
        String recordId = testData.resolve(details.getRecordId(), details.getRecordIdType(), details.getRecordIdTestDataFunction(), false);
        result.getSalesforceAPIStepDetails().setRecordId(recordId);
        // With no record id, the path ends in the object name and a slash, for example
        // .../sobjects/Account/.
        return base + "/sobjects/" + details.getSalesforceObject() + "/" + StringUtils.defaultString(recordId);
    }

    String query() {
        APIStepRawBodyEntity raw = step.getRawBodyDetails();
        if (raw == null) {
            throw new IllegalStateException("The SOQL step has no query.");
        }
        // The original body is preferred over the body. Password entries mark the values of their
        // markers as secrets.
        String query = testData.handleTestDataStringReplacement(raw.getOriginalBody() != null ? raw.getOriginalBody() : raw.getBody(), raw.getPasswords());
        result.getRawBodyDetails().setBody(query);
        return query;
    }

    void addParameters(URIBuilder uri) {
        // addParameter appends, so repeated parameter names are all sent.
        resolve(step.getSalesforceAPIStepParameterDetails(), result.getSalesforceAPIStepParameterDetails(), uri::addParameter);
    }

    String body() {
        Map<String, Object> fields = new LinkedHashMap<>();
        resolve(step.getSalesforceAPIStepBodyDetails(), result.getSalesforceAPIStepBodyDetails(), fields::put);
        // A repeated field name keeps the last value, and org.json leaves out fields whose
        // resolved value is null.
        return new JSONObject(fields).toString();
    }

    /** Resolves the enabled rows' values into their result copies and hands each name and value on. */
    private void resolve(List<? extends SalesforceAPIStepBodyEntity> rows, List<? extends SalesforceAPIParameterResultsDTO> results, BiConsumer<String, String> add) {
        rows = Optional.ofNullable(rows).orElse(List.of());
        for (int i = 0; i < rows.size(); i++) {
            SalesforceAPIStepBodyEntity row = rows.get(i);
            if (Boolean.TRUE.equals(row.getIsDisabled())) {
                continue;
            }
            String value = testData.resolve(row.getParameterValue(), row.getParameterType(), row.getTestDataFunction(), false);
            // Result rows must line up by index with the step rows. Disabled rows are skipped and
            // leave their result entry unchanged.
            results.get(i).setParameterValue(value);
            add.accept(row.getParameterName(), value);
        }
    }
}
