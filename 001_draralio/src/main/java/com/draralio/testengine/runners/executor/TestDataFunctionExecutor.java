/*
 * Turns a TestDataFunctionEntity into a test-data string by loading a class and calling the named
 * function on it through reflection. generate() picks a path from the entity's custom function
 * type. CustomTestData loads an uploaded class from its binary URL, injects the driver, settings
 * and current test case result, then invokes the function. DefaultTestData builds a preconfigured
 * instance from a fixed set of class names (Faker providers or customfunc helpers), may let that
 * instance rewrite the arguments first, then invokes. The entity and settings must be set through
 * the Lombok setters before generate() is called.
 */
package com.draralio.testengine.runners.executor;

import com.github.javafaker.Faker;
import com.draralio.customfunc.ChangeDataType;
import com.draralio.customfunc.CustomFriends;
import com.draralio.customfunc.DateFunctions;
import com.draralio.customfunc.DomainFunctions;
import com.draralio.customfunc.EmailFunctions;
import com.draralio.customfunc.MailBoxAliasFunctions;
import com.draralio.customfunc.MailBoxFunctions;
import com.draralio.customfunc.NameFunctions;
import com.draralio.customfunc.NumberFunctions;
import com.draralio.customfunc.PhoneNumberFunctions;
import com.draralio.customfunc.RandomStringFunctions;
import com.draralio.customfunc.StringFunctions;
import com.draralio.customfunc.TestDataFromProfile;
import com.draralio.customfunc.common.RuntimeDataProvider;
import com.draralio.customfunc.common.TestDataProvider;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.constants.ErrorCodes;
import com.draralio.testengine.constants.TestEngineMessges;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.exceptions.TestDataGeneratorException;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.exceptions.DraralioInvalidClassException;
import com.draralio.testengine.exceptions.DraralioInvalidParameterDataException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.beanutils.BeanUtils;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public class TestDataFunctionExecutor extends FunctionExecutor {
    private TestCaseResult testCaseResult;
    /**
     * Settings are injected into custom classes as the "settings" bean property and passed to
     * default helpers through setEnvSettings. Their "envRunId" entry feeds the runtime data for
     * StringFunctions, NumberFunctions and DateFunctions, so a null map fails those three cases
     * with NullPointerException.
     */
    private Map<String, String> settings;
    /**
     * Holds the class name, package, function name, argument map, argument types and flags that
     * drive every reflective call in this class.
     */
    private TestDataFunctionEntity testDataFunctionEntity;
    private RuntimeDataProvider runtimeDataProvider;
    private TestDataProvider testDataProvider;
    private static String RUN_TIME_IDENTIFIER = "$|";

    /**
     * Returns the function's result through toString(), or null when the function itself returns
     * null, and reports every failure as TestDataGeneratorException except
     * DraralioInvalidParameterDataException, which is rethrown as it is.
     */
    public String generate() throws TestEngineException {

        Object result;
        try {
            // The constant is on the left of equals, so an entity with a null function type
            // reaches the final else branch instead of throwing NullPointerException.
            if(CustomFunctionType.CustomTestData.equals(testDataFunctionEntity.getCustomFunctionType())) {
                result = getCustomTestDataFunctionResult();
                return result != null ? result.toString() : null;
            }else if(CustomFunctionType.DefaultTestData.equals(testDataFunctionEntity.getCustomFunctionType())) {
                result = getDefaultTestDataFunctionResult();
                return result != null ? result.toString() : null;
            } else {
                throw new TestDataGeneratorException("Invalid custom function Type" + testDataFunctionEntity.getCustomFunctionType());
            }
        } catch (DraralioInvalidParameterDataException e) {
            log.error(e.getMessage(), e);
            throw e;
        } catch (ClassNotFoundException e) {
            log.error(e.getMessage(), e);
            throw new TestDataGeneratorException("Custom Function class \"" + testDataFunctionEntity.getClassName() + "\" not found while executing test data custom function "
                    + "\"" + testDataFunctionEntity.getFunctionName() + "\"");
        } catch (NoSuchMethodException | SecurityException e) {
            log.error(e.getMessage(), e);
            throw new TestDataGeneratorException("Custom test data function "
                    + "\"" + testDataFunctionEntity.getFunctionName() + "\" not found in class \"" + testDataFunctionEntity.getClassName() + "\"");
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException e) {
            log.error(e.getMessage(), e);
            // For InvocationTargetException the cause is the exception thrown inside the test-data
            // function itself, so its message is reported rather than the reflection wrapper's.
            Throwable ex = e.getCause() != null ? e.getCause() : e;
            throw new TestDataGeneratorException(
                    "Exception occurred while executing " + "custom test data function \"" + testDataFunctionEntity.getFunctionName() + "\" in the " + "class " + "\""
                            + testDataFunctionEntity.getClassName() + "\"" + "" + ex.getMessage());
        } catch (MalformedURLException e) {
            log.error(e.getMessage(), e);
            throw new TestDataGeneratorException(
                    "Failed to read custom functions class while executing " + "custom test data function \"" + testDataFunctionEntity.getFunctionName() + "\" in the " + "class " + "\""
                            + testDataFunctionEntity.getClassName() + "\"" + "" + e.getMessage());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new TestDataGeneratorException(
                    "Exception occurred while executing " + "custom test data function \"" + testDataFunctionEntity.getFunctionName() + "\" in the " + "class " + "\""
                            + testDataFunctionEntity.getClassName() + "\"" + "" + e.getMessage());
        }
    }

    @TimeIt(key = "Process custom function")
    private Object getCustomTestDataFunctionResult()
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException, ClassNotFoundException,
                    DraralioInvalidParameterDataException, NoSuchMethodException, SecurityException, IOException {
        // The try/finally makes sure the downloaded class file is deleted whether the call
        // succeeds, fails, or loadClass itself throws.
        try {
            log.info("Executing Custom Test Data Function With Details - " + testDataFunctionEntity);
            // loadClass, inherited from FunctionExecutor, receives the entity's binary file URL so
            // it can fetch the uploaded class.
            Class<?> testDataFunctionClass =
                    loadClass(CustomFunctionType.CustomTestData, testDataFunctionEntity.getClassName(), testDataFunctionEntity.getClassPackage(), testDataFunctionEntity.getBinaryFileUrl());
            // The number of arguments comes from the argument map's size, or zero when the map is
            // null. getArgumentClasses uses this count to resolve one parameter class per
            // argument.
            int argumentNumber = (testDataFunctionEntity.getArguments() != null) ? testDataFunctionEntity.getArguments().size() : 0;
            List<Class<?>> argumentsType = getArgumentClasses(testDataFunctionEntity.getArgumentTypes(), argumentNumber);
            List<Object> objects = getArgumentObjects(argumentsType, testDataFunctionEntity.getArguments());
            // getDeclaredMethod needs the exact parameter classes and only searches methods
            // declared on the class itself, so an inherited function or a type mismatch raises
            // NoSuchMethodException.
            Method method = testDataFunctionClass.getDeclaredMethod(testDataFunctionEntity.getFunctionName(), argumentsType.toArray(new Class[] {}));
            // The custom class must have a public no-argument constructor, otherwise
            // getConstructor throws.
            Object testDataFunctionInstance = testDataFunctionClass.getConstructor().newInstance();
            // Injects the remote web driver and the settings map by bean property names "driver"
            // and "settings", before the function runs.
            BeanUtils.setProperty(testDataFunctionInstance, "driver", DriverManager.getRemoteWebDriver());
            BeanUtils.setProperty(testDataFunctionInstance, "settings", settings);
            try {
                // setTestCaseResult is optional: getMethod also finds inherited public methods,
                // and when none exists the stack trace is printed and the call goes ahead without
                // it.
                Method setTestResultMethod = testDataFunctionClass.getMethod("setTestCaseResult", TestCaseResult.class);
                setTestResultMethod.invoke(testDataFunctionInstance, TestCaseStateService.getCurrentTestCaseResult());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            return method.invoke(testDataFunctionInstance, objects.toArray());
        } finally {
            // The file's path is derived from the class name and this environment's result id, so
            // it depends on the runner environment still being set when this finally block runs.
            Long environmentRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId();
            File jarFile =
                    getFunctionClassPath(testDataFunctionEntity.getClassName(), String.valueOf(environmentRunId));
            // File.delete reports failure by returning false rather than throwing, and that return
            // value is not checked here.
            jarFile.delete();
        }
    }

    @TimeIt(key = "Process data generator")
    private Object getDefaultTestDataFunctionResult()
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, ClassNotFoundException, DraralioInvalidParameterDataException, NoSuchMethodException,
            SecurityException, DraralioInvalidClassException, IOException {
        log.info("Executing Default Test Data Function With Details - " + testDataFunctionEntity);
        Class<?> testDataFunctionClass =
                loadClass(CustomFunctionType.DefaultTestData, testDataFunctionEntity.getClassName(), testDataFunctionEntity.getClassPackage(), null);
        int argumentNumber = (testDataFunctionEntity.getArguments() != null) ? testDataFunctionEntity.getArguments().size() : 0;
        List<Class<?>> argumentsType = getArgumentClasses(testDataFunctionEntity.getArgumentTypes(), argumentNumber);
        // The instance comes from the name switch below rather than a constructor found by
        // reflection, so each default class gets its own configuration.
        Object testDataFunctionInstance = getDefaultTestDataFunctionInstance(testDataFunctionEntity.getClassName());
        Map<String, String> arguments = testDataFunctionEntity.getArguments();
        if (testDataFunctionEntity.getHasDataMap() || testDataFunctionEntity.getFunctionName().equals("paramSubstituter")) {
            // let the function class process its arguments; paramSubstituter also resolves each $|name| inside arg0
            arguments = checkAndProcessArguments(testDataFunctionClass, testDataFunctionInstance, arguments);
            if(testDataFunctionEntity.getFunctionName().equals("paramSubstituter")) {
                arguments = checkAndProcessMultiArguments(testDataFunctionClass, testDataFunctionInstance, arguments);
            }
            // Writing the processed map back to the entity means later readers of the entity see
            // the substituted values instead of the raw input.
            testDataFunctionEntity.setArguments(arguments);
        }
        // Arguments are converted with the declared types even on the variable-arity path below,
        // where lookup ignores those types.
        List<Object> objects = getArgumentObjects(argumentsType, arguments);
        if (!testDataFunctionEntity.getFixedArguments()) {
            // the single Object[] parameter receives an array wrapping all argument values
            Object[] argValues = new Object[] { objects.toArray() };
            Method method = testDataFunctionClass.getDeclaredMethod(testDataFunctionEntity.getFunctionName(), new Class[] { Object[].class });
            return method.invoke(testDataFunctionInstance, new Object[] { argValues });
        }
        // Fixed-arity functions are looked up by the exact converted parameter classes and get one
        // argument per map entry.
        Method method = testDataFunctionClass.getDeclaredMethod(testDataFunctionEntity.getFunctionName(), argumentsType.toArray(new Class[] {}));
        return method.invoke(testDataFunctionInstance, objects.toArray());
    }

    /**
     * Looks up processArguments by name only, ignoring its parameters, and uses the first match
     * from getDeclaredMethods. It passes the whole map as the single argument and casts the result
     * back to a map without a check. Without that method the input map is returned unchanged.
     */
    private Map<String, String> checkAndProcessArguments(Class<?> testDataFunctionClass, Object testDataFunctionInstance, Map<String, String> arguments)
            throws InvocationTargetException, IllegalAccessException {
        List<Method> list = Arrays.stream(testDataFunctionClass.getDeclaredMethods()).filter(x -> x.getName().equals("processArguments")).collect(Collectors.toList());
        if (list.size() > 0) {
            Method m = list.get(0);
            List<Object> objs = new ArrayList<>();
            objs.add(arguments);
            arguments = (Map<String, String>) m.invoke(testDataFunctionInstance, objs.toArray());
        }
        return arguments;
    }

    private Map<String, String> checkAndProcessMultiArguments(Class<?> testDataFunctionClass, Object testDataFunctionInstance, Map<String, String> arguments) throws InvocationTargetException, IllegalAccessException {
        // arg0 must be present: a null value makes pattern.matcher throw NullPointerException.
        String input = arguments.get("arg0");
        // Matches "$|", then any run of word characters, spaces and the listed punctuation, then
        // "|". The pipe is not in the character class, so each match ends at the first closing
        // pipe.
        Pattern runtimePattern = Pattern.compile("\\$\\|[!@#$%^&*() _+\\-=\\[\\]{};':\",.<>\\/?\\w]*\\|");
        Map<String, String> paramMap = new HashMap<>();
        Matcher runtimeMatcher = runtimePattern.matcher(input);
        // Example: "Hi $|user| on $|site|" yields the keys "$|user|" and "$|site|", each mapped to
        // itself, and a repeated token collapses into one entry.
        while (runtimeMatcher.find()) {
            String runtimeName = runtimeMatcher.group();
            paramMap.put(runtimeName , runtimeName);
        }
        // The function class replaces each token's value with its resolved data. Without
        // processArguments the values still equal the keys and the text comes out unchanged.
        paramMap = checkAndProcessArguments(testDataFunctionClass, testDataFunctionInstance, paramMap);
        for(Map.Entry<String, String> entry : paramMap.entrySet()) {
            // String.replace is literal, not regex, so the brackets and symbols allowed in a token
            // need no escaping and every occurrence is replaced.
            input = input.replace(entry.getKey(), entry.getValue());
        }
        // Modifies the map it was given and returns that same map, which the caller then writes
        // back to the entity.
        arguments.put("arg0", input);
        return  arguments;
    }

    /**
     * Each call builds a new instance. A null className fails the String switch with
     * NullPointerException, and an unknown name throws DraralioInvalidClassException.
     */
    public Object getDefaultTestDataFunctionInstance(String className) throws DraralioInvalidClassException {
        // These lookups run before the switch, so the runner environment and its settings must
        // exist even for Faker-backed classes that never use them.
        String jwtApiKey = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
        ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        switch (className) {
        // Each Faker case returns a provider object whose methods are then invoked by the
        // requested function name.
        case "Number":
            return new Faker().number();
        case "Name":
            return new Faker().name();
        case "PhoneNumber":
            return new Faker().phoneNumber();
        case "DateAndTime":
            return new Faker().date();
        case "Internet":
            return new Faker().internet();
        case "File":
            return new Faker().file();
        case "Friends":
            return new Faker().friends();
        case "IdNumber":
            return new Faker().idNumber();
        case "Address":
            return new Faker(new Locale("en-US")).address();
        case "Company":
            return new Faker().company();
        case "DateFunctions":
            return createDateFunctionsInstance(jwtApiKey);
        case "DomainFunctions":
            return new DomainFunctions();
        case "EmailFunctions":
            return new EmailFunctions();
        case "NameFunctions":
            return new NameFunctions();
        case "RandomStringFunctions":
            return new RandomStringFunctions();
        case "CustomFriends":
            return new CustomFriends();
        case "StringFunctions":
            // StringFunctions receives the JWT key, the settings, and the object returned by
            // RuntimeDataProvider.getInstance(). That object is configured with the server URL,
            // the settings' envRunId, and the current driver session id.
            StringFunctions stringFunctions = new StringFunctions();
            stringFunctions.setJwtApiKey(jwtApiKey);
            stringFunctions.setEnvSettings(settings);
            RuntimeDataProvider runtimeData = RuntimeDataProvider.getInstance();
            runtimeData.setServerUrl(TestEngineConfig.getInstance().getCloudServerUrl());
            runtimeData.setEnvRunId(settings.get("envRunId"));
            runtimeData.setJwtKey(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey());
            runtimeData.setSESSION_ID(DriverManager.getDriverSessionId());
            stringFunctions.setRuntimeDataProvider(runtimeData);
            return stringFunctions;
        case "NumberFunctions":
            // Same wiring as StringFunctions: the run id again comes from the settings map.
            NumberFunctions numberFunctions = new NumberFunctions();
            numberFunctions.setJwtApiKey(jwtApiKey);
            numberFunctions.setEnvSettings(settings);
            RuntimeDataProvider numberFunctionsRtData = RuntimeDataProvider.getInstance();
            numberFunctionsRtData.setServerUrl(TestEngineConfig.getInstance().getCloudServerUrl());
            numberFunctionsRtData.setEnvRunId(settings.get("envRunId"));
            numberFunctionsRtData.setJwtKey(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey());
            numberFunctionsRtData.setSESSION_ID(DriverManager.getDriverSessionId());
            numberFunctions.setRuntimeDataProvider(numberFunctionsRtData);
            return numberFunctions;
        case "PhoneNumberFunctions":
            // The phone-number helper gets no runtime data. It gets a cloud base URL, the remote
            // driver, and a flag saying whether the application type is a mobile app.
            PhoneNumberFunctions phoneNumberFunctions = new PhoneNumberFunctions();
            phoneNumberFunctions.setJwtApiKey(jwtApiKey);
            phoneNumberFunctions.setBaseUrl(CloudApiUrlBuilder.phoneNumberBaseUrl());
            phoneNumberFunctions.setRemoteWebDriver(DriverManager.getRemoteWebDriver());
            phoneNumberFunctions.setMobileApp(ApplicationType.isMobileApp(applicationType));
            return phoneNumberFunctions;
        case "MailBoxFunctions":
            // Configured exactly like the phone-number helper, but with the mailbox base URL.
            MailBoxFunctions mailBoxFunctions = new MailBoxFunctions();
            mailBoxFunctions.setJwtApiKey(jwtApiKey);
            mailBoxFunctions.setBaseUrl(CloudApiUrlBuilder.mailBoxBaseUrl());
            mailBoxFunctions.setRemoteWebDriver(DriverManager.getRemoteWebDriver());
            mailBoxFunctions.setMobileApp(ApplicationType.isMobileApp(applicationType));
            return mailBoxFunctions;
        case "MailBoxAliasFunctions":
            MailBoxAliasFunctions mailBoxAliasFunctions = new MailBoxAliasFunctions();
            mailBoxAliasFunctions.setJwtApiKey(jwtApiKey);
            mailBoxAliasFunctions.setEnvSettings(settings);
            // The mailbox alias helper takes its execution id from the runner environment. Its
            // runtime data run id below is the environment result id rather than the settings'
            // envRunId.
            mailBoxAliasFunctions.setExecutionResultId(TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
            RuntimeDataProvider mailBoxFunctionsRuntimeData = RuntimeDataProvider.getInstance();
            mailBoxFunctionsRuntimeData.setServerUrl(TestEngineConfig.getInstance().getCloudServerUrl());
            mailBoxFunctionsRuntimeData.setEnvRunId(String.valueOf(environmentEntity.getEnvironmentResultId()));
            mailBoxFunctionsRuntimeData.setJwtKey(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey());
            mailBoxFunctionsRuntimeData.setSESSION_ID(DriverManager.getDriverSessionId());
            mailBoxAliasFunctions.setRuntimeDataProvider(mailBoxFunctionsRuntimeData);
            mailBoxAliasFunctions.setBaseUrl(CloudApiUrlBuilder.mailBoxAliasBaseURL());
            // Requires a current test case result, since its id is read without a null check.
            mailBoxAliasFunctions.setTestCaseResultId(TestCaseStateService.getCurrentTestCaseResult().getId());
            mailBoxAliasFunctions.setRemoteWebDriver(DriverManager.getRemoteWebDriver());
            return mailBoxAliasFunctions;
        case "TestDataFromProfile":
            TestDataFromProfile testDataFromProfile = new TestDataFromProfile();
            testDataFromProfile.setJwtApiKey(jwtApiKey);
            testDataFromProfile.setEnvSettings(settings);
            RuntimeDataProvider testDataFromProfileRuntimeData = RuntimeDataProvider.getInstance();
            testDataFromProfileRuntimeData.setServerUrl(TestEngineConfig.getInstance().getCloudServerUrl());
            // As with MailBoxAliasFunctions, the run id here is the environment result id, not the
            // settings entry.
            testDataFromProfileRuntimeData.setEnvRunId(String.valueOf(environmentEntity.getEnvironmentResultId()));
            testDataFromProfileRuntimeData.setJwtKey(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey());
            testDataFromProfileRuntimeData.setSESSION_ID(DriverManager.getDriverSessionId());
            testDataFromProfile.setRuntimeDataProvider(testDataFromProfileRuntimeData);

            // This local variable shadows the field of the same name, so the class field is left
            // unchanged. The provider from TestDataProvider.getInstance() gets the test-data base
            // URL.
            TestDataProvider testDataProvider = TestDataProvider.getInstance();
            testDataProvider.setBaseUrl(CloudApiUrlBuilder.getTestDataBaseURL());
            testDataFromProfile.setTestDataProvider(testDataProvider);

            return testDataFromProfile;
        case "ChangeDataType":
            return new ChangeDataType();
        // Any other name, including Faker providers not listed above, throws
        // DraralioInvalidClassException, with the class name put in place of the ?1 placeholder.
        default:
            throw new DraralioInvalidClassException(ErrorCodes.INVALID_CLASS,
                    TestEngineMessges.getMessage("Unsupported class \"?1\" used to generate test data from custom function", className));
        }
    }

    /**
     * Builds DateFunctions with the same wiring as StringFunctions, taking the run id from
     * settings, so settings must be non-null here.
     */
    private DateFunctions createDateFunctionsInstance(String jwtApiKey) {
        DateFunctions dateFunctions = new DateFunctions();
        dateFunctions.setJwtApiKey(jwtApiKey);
        dateFunctions.setEnvSettings(settings);
        RuntimeDataProvider runtimeData = RuntimeDataProvider.getInstance();
        runtimeData.setServerUrl(TestEngineConfig.getInstance().getCloudServerUrl());
        runtimeData.setEnvRunId(settings.get("envRunId"));
        runtimeData.setJwtKey(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey());
        runtimeData.setSESSION_ID(DriverManager.getDriverSessionId());
        dateFunctions.setRuntimeDataProvider(runtimeData);
        return dateFunctions;
    }
}
