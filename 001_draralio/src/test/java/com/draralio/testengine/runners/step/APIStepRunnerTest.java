/*
 * Runs API steps end to end against a loopback HttpServer started once for the class. The server
 * echoes each request as JSON, and a second context stands in for the cloud's runtime variable
 * store, recording what runners save into STORED_VARIABLES. setUpRun resets the static runner
 * environment and the test case and step stacks before each case. The request, status, variable
 * and step helpers build the entities each case hands to a runner. The Salesforce cases bring up
 * their own stubs, and the page case restores the cloud address and HTTP client it changes.
 */
package com.draralio.testengine.runners.step;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.entity.APIStepBearerAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.APIStepQueryParameterEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.APIStepResponseBodyVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseVariablesEntity;
import com.draralio.apiautomator.entity.APIStepStatusResponseSizeVerificationEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepDetailsEntity;
import com.draralio.apiautomator.entity.types.APIStepAuthenticationType;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.entity.types.APIStepRawBodyType;
import com.draralio.apiautomator.entity.types.APIStepRequestType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyVerificationType;
import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.apiautomator.entity.types.APIStepResponseVariableType;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyName;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.stubs.salesforce.SalesforceStub;
import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceExecutionMetadataEntity;
import com.draralio.testengine.entity.SalesforceLoginMethod;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.http.DraralioHttpClient;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * API steps run through their step runners against a local HTTP server, and a SOQL step against
 * the Salesforce stand-in; a Salesforce page step runs through the program's start.
 */
class APIStepRunnerTest {
    private static final String KEY = "0123456789abcdef";
    /**
     * Written by the server's handler thread and read by the test thread, which is why it is a
     * concurrent map.
     */
    private static final Map<String, String> STORED_VARIABLES = new ConcurrentHashMap<>();
    private static HttpServer server;
    /**
     * Holds the method and URI of the most recent request to the echo context, overwritten by each
     * call.
     */
    private static String lastRequest;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which request() and the cloud address read
        // back later. Backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Echoes the request as JSON: method, query, Authorization header and body; /missing is 404.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            // The body is spliced in unquoted, so only a JSON body keeps the answer valid JSON,
            // and an empty body becomes null. The Authorization header is echoed as well, which
            // lets the bearer case check that the token is masked in the stored response.
            String answer = "{\"method\":\"" + exchange.getRequestMethod() + "\",\"query\":\"" + exchange.getRequestURI().getQuery()
                    + "\",\"auth\":\"" + exchange.getRequestHeaders().getFirst("Authorization") + "\",\"id\":42,\"body\":"
                    + (body.isEmpty() ? "null" : body) + "}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // /missing answers 404, any POST answers 201, and everything else answers 200. Each
            // status verification case relies on this.
            int status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : exchange.getRequestMethod().equals("POST") ? 201 : 200;
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        // Stands in for the cloud API's runtime variable store.
        server.createContext("/api/agents/run_time_data/variable", exchange -> {
            // Keeps only the value of name= from the query. If the query has no name parameter,
            // replaceFirst leaves the whole query as the key.
            String name = exchange.getRequestURI().getQuery().replaceFirst(".*name=([^&]*).*", "$1");
            // The runner sends the variable as a JSON body whose "value" field is stored under
            // that name.
            STORED_VARIABLES.put(name, new org.json.JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("value"));
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The cloud address points at this same server. The variable store path therefore hits the
        // second context, which as the longer prefix wins over "/".
        TestEngineConfig.getInstance().setCloudServerUrl("http://localhost:" + server.getAddress().getPort());
        TestDeviceRunner.updateHttpClient(new DraralioHttpClient());
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @BeforeEach
    void setUpRun() {
        EnvironmentSettings settings = new EnvironmentSettings();
        settings.setRawDataEncryptionKey(KEY);
        // Both keys are KEY, so the encrypted bearer token built with ExecutionFixture.encrypt can
        // be decrypted.
        settings.setTestDataEncryptionKey(KEY);
        EnvironmentEntity environment = new EnvironmentEntity();
        environment.setEnvSettings(settings);
        environment.setEnvironmentResultId(7L);
        environment.setRunInWebDebug(false);
        environment.setRunInMobileDebug(false);
        environment.setApplicationType(ApplicationType.Rest);
        TestDeviceRunner.setRunnerEnvironmentEntity(environment);
        // The test case state a test case runner sets up before its steps run.
        TestCaseEntity testCase = new TestCaseEntity();
        testCase.setId(3L);
        testCase.setTestCaseResultId(5L);
        TestCaseResult testCaseResult = new TestCaseResult();
        testCaseResult.setId(5L);
        testCaseResult.setTestCaseId(3L);
        TestCaseStateService.clearTestCaseStack();
        TestCaseStateService.clearTestCaseResultStack();
        TestCaseStateService.setTestCaseResult(5L, testCaseResult);
        TestCaseStateService.pushTestCaseResultToStack(testCaseResult);
        TestCaseStateService.pushTestCaseToStack(testCase);
        // Clears the step stacks so no step or result from an earlier case stays on them.
        TestStepStateService.clearTestStepStack();
        TestStepStateService.clearStepResultStack();
    }

    @Test
    void getWithQueryParametersAndEncryptedBearerTokenPassesItsChecksAndMasksTheToken() throws Exception {
        APIStepEntity api = request(APIStepRequestType.GET, "/items");
        // The parameters are sent in list order. The request line must therefore read
        // /items?name=widget&page=2.
        api.setQueryParameters(List.of(parameter("name", "widget"), parameter("page", "2")));
        api.setAuthenticationType(APIStepAuthenticationType.BEARER_TOKEN);
        APIStepBearerAuthenticationEntity bearer = new APIStepBearerAuthenticationEntity();
        // Encrypted with the same KEY as the environment. With isEncryptedToken set, the runner
        // must decrypt it before sending.
        bearer.setBearerToken(ExecutionFixture.encrypt(KEY, "s3cr3t-token"));
        bearer.setIsEncryptedToken(true);
        api.setBearerAuthenticationDetails(bearer);
        api.setStatusResponseSizeVerificationDetails(List.of(status("200")));
        APIStepResponseBodyVerificationEntity body = new APIStepResponseBodyVerificationEntity();
        // A PATH check runs $.query against the echoed JSON. The echoed query is
        // name=widget&page=2, so the check passes only if the parameters arrived intact.
        body.setVerificationType(APIStepResponseBodyVerificationType.PATH);
        body.setKeyName("$.query");
        body.setKeyValue("name=widget&page=2");
        api.setResponseBodyVerificationDetails(List.of(body));

        TestCaseStepResult result = new APIStepRunner(step(TestStepType.API_STEP, api)).run();

        assertEquals(ResultConstant.SUCCESS, result.getResult(), result.getMessage());
        assertEquals("GET /items?name=widget&page=2", lastRequest);
        APIStepResultDTO stored = result.getApiStepResult();
        // The stored result shows eight asterisks in place of the token.
        assertEquals("********", stored.getBearerAuthenticationDetails().getBearerToken());
        assertEquals(true, stored.getResponseBodyVerificationDetails().get(0).getResult());
        // The server echoed the real token; the stored response body must not keep it.
        String responseBody = stored.getApiStepResultResponse().getResponseBody();
        assertFalse(responseBody.contains("s3cr3t-token"), responseBody);
    }

    @Test
    void postWithJsonBodyStoresTheResponseVariable() {
        APIStepEntity api = request(APIStepRequestType.POST, "/items");
        api.setBodyType(APIStepBodyType.RAW);
        APIStepRawBodyEntity raw = new APIStepRawBodyEntity();
        raw.setType(APIStepRawBodyType.JSON);
        raw.setBody("{\"name\":\"widget\"}");
        api.setRawBodyDetails(raw);
        // The expected status is 201 because the echo server answers any POST with 201.
        api.setStatusResponseSizeVerificationDetails(List.of(status("201")));
        // The server always returns "id":42, so $.id extracts "42".
        api.setResponseVariablesDetails(List.of(variable("newId", "$.id")));

        TestCaseStepResult result = new APIStepRunner(step(TestStepType.API_STEP, api)).run();

        assertEquals(ResultConstant.SUCCESS, result.getResult(), result.getMessage());
        assertEquals("widget", new org.json.JSONObject(result.getApiStepResult().getApiStepResultResponse().getResponseBody())
                .getJSONObject("body").getString("name"));
        assertEquals("42", result.getApiStepResult().getResponseVariablesDetails().get(0).getVariableValue());
        assertEquals("42", result.getMetadata().getBodyRuntimeData().getString("newId"));
        assertEquals("42", STORED_VARIABLES.get("newId"));
    }

    @Test
    void failedStatusVerificationFailsTheStepWithItsMessage() {
        // /missing returns 404, so the expected 200 check must fail.
        APIStepEntity api = request(APIStepRequestType.GET, "/missing");
        api.setStatusResponseSizeVerificationDetails(List.of(status("200")));

        TestCaseStepResult result = new APIStepRunner(step(TestStepType.API_STEP, api)).run();

        assertEquals(ResultConstant.FAILURE, result.getResult());
        assertEquals("Response status verification failed: expected value equals \"200\", actual value \"404\".", result.getMessage());
        // A failed verification maps to the API validation error code rather than a generic
        // failure.
        assertEquals(ErrorCodes.API_VALIDATION_FAILURE.getErrorCode().intValue(), result.getErrorCode());
    }

    @Test
    void soqlStepQueriesTheSalesforceStandIn() throws Exception {
        // For the token login, the stub's stored password is the connection's password followed by
        // its security token: pw + TOKEN gives pwTOKEN. The trusted user is stored with the plain
        // password only.
        SalesforceStub salesforce = new SalesforceStub(0).addUser("qa@example.com", "pwTOKEN").addUser("trusted@example.com", "pw").start();
        try {
            // Only Acme is in Energy, so the query returns one record and $.records[0].Name gives
            // Acme.
            salesforce.records().insert("Account", Map.of("Name", "Acme", "Industry", "Energy"));
            salesforce.records().insert("Account", Map.of("Name", "Globex", "Industry", "Retail"));
            // A JVM-wide property, cleared in finally so later cases do not log in against a
            // stopped stub.
            System.setProperty("draralio.salesforce.login.url", salesforce.url());
            SalesforceConnectionEntity connection = new SalesforceConnectionEntity();
            connection.setName("QA org");
            connection.setUsername("qa@example.com");
            connection.setPassword("pw");
            connection.setSecurityToken("TOKEN");
            connection.setIsSandbox(false);
            connection.setLoginMethod(SalesforceLoginMethod.USERNAME_PASSWORD);
            connection.setAuthEndpoint(salesforce.url());
            // An org reached from a trusted IP range has no security token.
            SalesforceConnectionEntity trusted = new SalesforceConnectionEntity();
            trusted.setName("Trusted org");
            trusted.setUsername("trusted@example.com");
            trusted.setPassword("pw");
            trusted.setIsSandbox(false);
            trusted.setLoginMethod(SalesforceLoginMethod.USERNAME_PASSWORD);
            trusted.setAuthEndpoint(salesforce.url());
            SalesforceExecutionMetadataEntity metadata = new SalesforceExecutionMetadataEntity();
            // Connections are keyed by name, and the step picks one through its details'
            // connection name.
            metadata.getSalesforceConnectionsMap().put("QA org", connection);
            metadata.getSalesforceConnectionsMap().put("Trusted org", trusted);
            // Attaches to the environment that setUpRun installed for this case.
            TestDeviceRunner.getRunnerEnvironmentEntity().setSalesforceExecutionMetadata(metadata);

            APIStepEntity api = new APIStepEntity();
            api.setStepType(APIStepType.SOQL);
            api.setRequestType(APIStepRequestType.GET);
            api.setAuthenticationType(APIStepAuthenticationType.SALESFORCE_CONNECTION);
            SalesforceAPIStepDetailsEntity details = new SalesforceAPIStepDetailsEntity();
            details.setConnectionName("QA org");
            api.setSalesforceAPIStepDetails(details);
            api.setBodyType(APIStepBodyType.RAW);
            APIStepRawBodyEntity query = new APIStepRawBodyEntity();
            // For a SOQL step, the raw body carries the query text instead of a request body.
            query.setBody("SELECT Id, Name FROM Account WHERE Industry = 'Energy'");
            api.setRawBodyDetails(query);
            api.setResponseVariablesDetails(List.of(variable("account", "$.records[0].Name")));

            TestCaseStepResult result = new SalesforceSOQLStepRunner(step(TestStepType.SOQL, api)).run();

            assertEquals(ResultConstant.SUCCESS, result.getResult(), result.getMessage());
            assertEquals("Acme", result.getApiStepResult().getResponseVariablesDetails().get(0).getVariableValue());

            // The same entity is reused; changing the name switches the login to the org without a
            // security token.
            details.setConnectionName("Trusted org");
            TestCaseStepResult trustedResult = new SalesforceSOQLStepRunner(step(TestStepType.SOQL, api)).run();

            assertEquals(ResultConstant.SUCCESS, trustedResult.getResult(), trustedResult.getMessage());
        } finally {
            System.clearProperty("draralio.salesforce.login.url");
            salesforce.stop();
        }
    }

    @Test
    void salesforceStepOpensTheCreateFormOfTheChosenObject() throws Exception {
        // Skips, rather than fails, where that driver binary is not installed.
        assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
        HttpServer page = ExecutionFixture.page("<html><body>Salesforce</body></html>");
        try {
            // The execution file gets the page server's address substituted for pageUrl before the
            // run starts.
            CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/salesforce-create-form.json",
                    "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/"));
            // The run reports its result to the cloud stub, which is read here by test case result
            // id 8001.
            JsonNode result = cloud.agents().testCaseResult(8001);
            assertEquals("SUCCESS", result.path("result").asText(), result.toString());
            cloud.stop();
        } finally {
            page.stop(0);
            // The run's end leaves the cloud address and the HTTP client that the other cases use.
            TestEngineConfig.getInstance().setCloudServerUrl("http://localhost:" + server.getAddress().getPort());
            TestDeviceRunner.updateHttpClient(new DraralioHttpClient());
        }
    }

    private static APIStepEntity request(APIStepRequestType method, String path) {
        APIStepEntity api = new APIStepEntity();
        api.setStepType(APIStepType.REST);
        api.setRequestType(method);
        // Every REST request goes to the echo server on its chosen port.
        api.setUrl("http://localhost:" + server.getAddress().getPort() + path);
        return api;
    }

    private static APIStepQueryParameterEntity parameter(String name, String value) {
        APIStepQueryParameterEntity parameter = new APIStepQueryParameterEntity();
        parameter.setParameterName(name);
        parameter.setParameterValue(value);
        return parameter;
    }

    private static APIStepStatusResponseSizeVerificationEntity status(String expected) {
        APIStepStatusResponseSizeVerificationEntity check = new APIStepStatusResponseSizeVerificationEntity();
        // Compares the response status to the expected text with an equals condition.
        check.setKeyName(APIStepStatusResponseSizeKeyName.RESPONSE_STATUS);
        check.setConditionType(APIStepResponseConditionType.EQUALS);
        check.setKeyValue(expected);
        return check;
    }

    private static APIStepResponseVariablesEntity variable(String name, String path) {
        APIStepResponseVariablesEntity variable = new APIStepResponseVariablesEntity();
        // A BODY variable takes its value from the response body through the JSON path in the
        // token.
        variable.setVariableType(APIStepResponseVariableType.BODY);
        variable.setVariableName(name);
        variable.setVariableToken(path);
        return variable;
    }

    /**
     * Wraps the API entity in step 1 of the given type, which decides the runner path the step
     * takes.
     */
    private static TestCaseStepEntity step(TestStepType type, APIStepEntity api) {
        TestCaseStepEntity step = new TestCaseStepEntity();
        step.setId(1L);
        step.setType(type);
        step.setApiStepEntity(api);
        return step;
    }
}
