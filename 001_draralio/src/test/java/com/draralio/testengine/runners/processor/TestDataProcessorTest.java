/*
 * Resolves each kind of step test data the way a step run does and checks the final text. Before
 * each case, setUpRun installs a static runner environment: an encryption key, environment
 * variables that include self- and mutually-referring ones, a test case with a one-row data
 * profile, and a stored runtime variable. resolve puts one step on the step stack, lets
 * TestDataProcessor write the typed value onto that step, then expands the remaining markers with
 * TestDataStringReplacementService. The cloud stub is started once for the class and preloaded
 * with profile 11.
 */
package com.draralio.testengine.runners.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.EnvironmentTestDataEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.draralio.testengine.entity.testdata.VariableEntity;
import com.draralio.testengine.exceptions.DraralioTestdataNotFoundException;
import com.draralio.testengine.http.DraralioHttpClient;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.RuntimeDataProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * A step's test data resolved as the NLP step runner does it: the typed value through
 * TestDataProcessor, then the markers left in it through TestDataStringReplacementService; runtime
 * variables and other test data profiles come from the cloud API stand-in.
 */
class TestDataProcessorTest {
  /**
   * Used for two things: the environment's raw data key and the key ExecutionFixture.encrypt uses
   * for the encrypted raw case. The processor can therefore decrypt that value back to s3cr3t.
   */
  private static final String KEY = "0123456789abcdef";
  private static CloudApiStub cloud;

  @BeforeAll
  static void startCloud() throws Exception {
    cloud = new CloudApiStub(0, "jwt").start();
    // Profile 11 has data set "eu" mapping "ada" to "EUR". The TestDataFromProfile case asks for
    // id 11, set "eu" and key @|user|. Since @|user| resolves to "ada", the expected value is EUR.
    cloud.agents().load(new ObjectMapper().readTree(
        "{\"testDataProfiles\":[{\"id\":11,\"testDataSets\":[{\"name\":\"eu\",\"data\":{\"ada\":\"EUR\"}}]}]}"));
    // Must be set before any resolve call, so that lookups of runtime data and other profiles
    // reach the stub.
    TestEngineConfig.getInstance().setCloudServerUrl(cloud.url());
  }

  @AfterAll
  static void stopCloud() {
    cloud.stop();
  }

  @BeforeEach
  void setUpRun() throws Exception {
    EnvironmentSettings settings = new EnvironmentSettings();
    settings.setRawDataEncryptionKey(KEY);
    settings.setJwtApiKey("jwt");
    EnvironmentTestDataEntity environmentData = new EnvironmentTestDataEntity();
    environmentData.setEnvironmentProfileName("QA");
    // "url" refers to "host", "a" and "b" refer to each other, and "grow" refers to itself behind
    // an "x". The last three feed the timeout test.
    environmentData.setVariables(List.of(variable("host", "example.org"), variable("url", "http://*|host|/"),
        variable("a", "*|b|"), variable("b", "*|a|"), variable("grow", "x*|grow|")));
    EnvironmentEntity environment = new EnvironmentEntity();
    environment.setEnvSettings(settings);
    environment.setEnvironmentResultId(7L);
    environment.setRunInWebDebug(false);
    environment.setRunInMobileDebug(false);
    environment.setApplicationType(ApplicationType.Rest);
    environment.setEnvironmentTestDataEntity(environmentData);
    // The runner environment is static, so each case replaces the one left by the previous case.
    TestDeviceRunner.setRunnerEnvironmentEntity(environment);
    TestDeviceRunner.updateHttpClient(new DraralioHttpClient());

    TestDataSetEntity row = new TestDataSetEntity();
    row.setPosition(0);
    row.setData(Map.of("user", "ada"));
    TestDataProfileEntity profile = new TestDataProfileEntity();
    profile.setTestDataSets(List.of(row));
    TestCaseEntity testCase = new TestCaseEntity();
    testCase.setTestCaseName("Login");
    testCase.setTestDataIndex(0);
    testCase.setTestDataProfileEntity(profile);
    TestCaseResult testCaseResult = new TestCaseResult();
    testCaseResult.setId(5L);
    // Both stacks are cleared before pushing, so the case and result from an earlier test cannot
    // remain underneath.
    TestCaseStateService.clearTestCaseStack();
    TestCaseStateService.clearTestCaseResultStack();
    TestCaseStateService.pushTestCaseToStack(testCase);
    TestCaseStateService.pushTestCaseResultToStack(testCaseResult);
    TestCaseStateService.setTestCaseResult(5L, testCaseResult);
    // Read back by the "runtime" case and by the $|city| marker, both of which expect Oslo.
    new RuntimeDataProvider().storeRuntimeVariable("city", "Oslo");
  }

  /**
   * The second argument is a regular expression. "8" random data must be 8 alphanumerics, and
   * Number.digits with arg0 "5" typed int must be 5 digits.
   */
  static Stream<Arguments> testData() throws Exception {
    return Stream.of(
        Arguments.of(typed("parameter", "user"), "ada"),
        Arguments.of(typed("global", "host"), "example.org"),
        Arguments.of(typed("runtime", "city"), "Oslo"),
        Arguments.of(typed("random", "8"), "[A-Za-z0-9]{8}"),
        Arguments.of(raw("@|user| from *|host| in $|city|", false), "ada from example.org in Oslo"),
        Arguments.of(raw(ExecutionFixture.encrypt(KEY, "s3cr3t"), true), "s3cr3t"),
        Arguments.of(function("Number", "digits", Map.of("arg0", "5"), Map.of("arg0", "int")), "\\d{5}"),
        Arguments.of(function("TestDataFromProfile", "getTestData", Map.of("arg0", "11", "arg1", "eu", "arg2", "@|user|"),
            Map.of("arg0", "Long")), "EUR"));
  }

  @ParameterizedTest
  @MethodSource("testData")
  void resolvesTheStepTestData(TestDataPropertiesEntity testData, String expected) throws Exception {
    String value = resolve(testData);
    // The value doubles as the failure message, so a mismatch shows what was actually produced.
    assertTrue(value.matches(expected), value);
  }

  @Test
  void failsTheStepOnAParameterTheProfileLacks() {
    DraralioTestdataNotFoundException failure =
        assertThrows(DraralioTestdataNotFoundException.class, () -> resolve(typed("parameter", "nope")));
    assertEquals("Test Step is Failed Because TestData parameter \"nope\" is not found with in selected Test step"
        + " Test data profile.", failure.getMessage());
  }

  @Test
  void resolvesMarkersInValuesAndEndsOnValuesThatReferToThemselves() {
    // The preemptive timeout turns a replacement loop that never ends into a failure after 10
    // seconds instead of a hung build.
    String value = assertTimeoutPreemptively(Duration.ofSeconds(10),
        () -> new TestDataStringReplacementService().handleTestDataStringReplacement("*|url| *|a| *|grow|"));
    assertEquals("http://example.org/ *|a| xxxxxxxxxx*|grow|", value);
  }

  private static String resolve(TestDataPropertiesEntity testData) throws Exception {
    TestCaseStepEntity step = new TestCaseStepEntity();
    step.setId(1L);
    step.setEnvDetails(Map.of("envRunId", "7"));
    // The step carries a single test data entry under the key "test-data".
    step.setTestDataMap(new LinkedHashMap<>(Map.of("test-data", testData)));
    // setTestDataValues takes no step argument, so it works on the step pushed here. Clearing
    // first keeps the earlier case's step off the stack.
    TestStepStateService.clearTestStepStack();
    TestStepStateService.pushStepToStack(step);
    new TestDataProcessor().setTestDataValues();
    // Reads the value the processor stored on the step, which can still hold @|, *| or $| markers.
    return new TestDataStringReplacementService().handleTestDataStringReplacement(step.getTestDataValue());
  }

  private static TestDataPropertiesEntity typed(String type, String name) {
    TestDataPropertiesEntity testData = new TestDataPropertiesEntity();
    testData.setTestDataType(type);
    testData.setTestDataName(name);
    return testData;
  }

  private static TestDataPropertiesEntity raw(String value, boolean encrypted) {
    // Raw data has no name; its text is the value itself, and hasPassword marks it as encrypted
    // with KEY.
    TestDataPropertiesEntity testData = typed("raw", null);
    testData.setTestDataValue(value);
    testData.setHasPassword(encrypted);
    return testData;
  }

  /** A built-in data generator: a Faker provider or a class of com.draralio.customfunc. */
  private static TestDataPropertiesEntity function(String className, String name, Map<String, String> arguments,
      Map<String, String> types) {
    TestDataFunctionEntity function = new TestDataFunctionEntity();
    // DefaultTestData selects a built-in generator. className and functionName pick the method,
    // and argumentTypes names a type only for the arguments listed.
    function.setCustomFunctionType(CustomFunctionType.DefaultTestData);
    function.setClassName(className);
    function.setFunctionName(name);
    function.setArguments(new LinkedHashMap<>(arguments));
    function.setArgumentTypes(types);
    TestDataPropertiesEntity testData = typed("function", null);
    testData.setTestDataFunctionEntity(function);
    return testData;
  }

  private static VariableEntity variable(String key, String value) {
    VariableEntity variable = new VariableEntity();
    variable.setKey(key);
    variable.setValue(value);
    return variable;
  }
}
