/*
 * Holds the fixed text that a test execution engine reports, as public static String constants.
 * They are grouped by what they report on: execution, step, step group, test case, suite,
 * iteration, conditional branches, browser and driver errors, REST checks, plan limits and test
 * data ranges. The class has no methods and no state, and callers read the fields directly.
 * Placeholders come in two styles. Numbered tokens such as ?1 or {?1} are left untouched by
 * String.format and need plain text replacement. %s specifiers are filled by String.format in
 * argument order.
 */
package com.draralio.testengine.constants;

/**
 * Has only static fields and the implicit public constructor, so an instance carries nothing.
 */
public class MessageConstants {
	
    public static final String MSG_SEPARATOR = ";";
    // Execution Messages
    public static final String MSG_USER_ABORTED_EXECUTION = "User stopped the execution";
    public static final String MSG_ENVIRONMENT_SUCCESS = "Test Environment execution completed";
    public static final String DEBUUGING_COMPLETED = "Debugging is completed";
    // Test Step Messages
    public static final String MSG_STEP_PRE_REQUISITE_FAILED = "Test Step pre-requisite failed at step no ";
    public static final String MSG_STEP_MAJOR_ABORTED = "Test Case execution aborted on major test step failure";
    public static final String MSG_STEP_SUCCESS = "Test Step executed successfully";
    public static final String MSG_STEP_FAILURE = "Test Step execution failed";
    public static final String FOR_LOOP_DUMMY_ENTRY = "For Loop Dummy Entry is Created Because no Iterations Filtered";
    
    // Component Messages
    public static final String MSG_COMPONET_SUCCESS = "Step Group executed successfully";
    public static final String MSG_COMPONET_FAILURE = "Step Group execution failed";

    // Test Case Messages    

    public static final String MSG_TEST_CASE_SUCCESS = "Test Case executed successfully";
    public static final String MSG_TEST_CASE_FAILURE = "Test Case execution failed. Check step results for more details";
    public static final String MSG_CASE_PRE_REQUISITE_FAILED = "Test Case pre-requisite failed";    

    /**
     * Begins with a space, so appending it straight after a name keeps the words apart: "Smoke"
     * plus this gives "Smoke Test Suite executed successfully".
     */
    public static final String MSG_GROUP_SUCCESS = " Test Suite executed successfully";
    public static final String MSG_GROUP_FAILED = " Test Suite execution failed";
    public static final String MSG_GROUP_PRE_REQUISITE_FAILED = "Test Suite pre-requisite failed";
    
    /**
     * The token is wrapped in braces. Replacing "{?1}" with 2 gives "Iteration 2 executed
     * successfully", while replacing only "?1" would leave "Iteration {2} executed successfully".
     */
    public static final String MSG_ITERATION_SUCCESS = "Iteration {?1} executed successfully";
    public static final String MSG_ITERATION_FAILURE = "Iteration {?1} execution failed";

    // Conditions
    public static final String MSG_CONDITION_IF_SUCCESS = "\"If\" condition matched to proceed with the steps under this condition.";
    public static final String MSG_CONDITION_IF_FAILED = "Failed to match \"If\" condition to proceed with the steps under this condition.";
    public static final String MSG_CONDITION_ELSE_IF_SUCCESS = "\"Else If\" condition matched to proceed with the steps under this condition.";
    public static final String MSG_CONDITION_ELSE_IF_FAILED = "Failed to match \"Else If\" condition to proceed with the steps under this condition.";
    public static final String MSG_CONDITION_ELSE_SUCCESS = "\"Else\" condition matched to proceed with the steps under this condition.";
    public static final String MSG_CONDITION_ELSE_FAILED = "\"Else\" condition didn't match to proceed with the steps under this condition.";

    // Error Messages
    public static final String EXCEPTION_UNKNOWN_BROWSER = "Browser name given is unknown : \"?1\"";
    /**
     * ?1 is the browser, ?2 the version found on the machine and ?3 the version chosen in the
     * configuration. The text has two spaces after the second quoted token.
     */
    public static final String EXCEPTION_UNSUPPORTED_BROWSER_VERSION = "The available browser(\"?1\") version \"?2\"  in the test environment is not same as the selected version \"?3\" in the configuration.";
    public static final String EXCEPTION_MISMATCH_BROWSER_VERSION = "The available browser(\"?1\") version \"?2\"  in the test environment is not same as the selected version \"?3\" in the configuration.";
    public static final String EXCEPTION_FAILED_TOCREATE_WEBDRIVER = "Error in creating webdriver instance for browser :: \"?1\"";
    public static final String EXCEPTION_DRIVER_NOTFOUND = "Browser Driver not found - Error in starting the ?1 session";
    public static final String EXCEPTION_WEBDRIVER_NOTCREATED = "Exception in initiating a browser session in path:, ?1";
    public static final String EXCEPTION_WEBDRIVER_NOTFOUND = "Webdriver session not found for Test PlanID \"?1\"";
    public static final String EXCEPTION_WEBDRIVER_RESET_SESSION_FAILED = "Reset WebDriver Session has failed. The webDriver session with Test PlanID \"?1\" is not found";
    public static final String EXCEPTION_UNKNOWN_TESTDATA = "Runtime data not found with name : \"?1\"";
    public static final String EXCEPTION_INVALID_URL = "Cannot navigate to invalid URL \"?1\" - Please check the URL and make sure it contains prefix http:// or https:// For Example https://app.qa-suite.example or http://www.qa-suite.example (or) Timed out waiting for page to load. For more information -http://support.qa-suite.example/solution/articles/32000024742-most-common-issues-caused-when-navigating-to-a-website-goto-nlp-statement";
    /**
     * ?1 takes the rejected value, ?2 the parameter name and ?3 the function name, which is the
     * only token shown in quotes.
     */
    public static final String EXCEPTION_INVALID_PARAMETER_FORMAT = "Invalid value ?1 entered for parameter ?2 while executing the Custom Test Data Function \"?3\"";
    public static final String EXCEPTION_INVALID_CLASS_NAME = "Unsupported class \"?1\" used to generate test data from custom function";
    public static final String EXCEPTION_INVALID_LIB = "Unsupported class \"?1\" used to generate test data from custom function";
    public static final String EXCEPTION_METHOD_NOT_FOUND = "No implementation found for this template";
    /**
     * Uses the ?1 token style, so String.format would print ?1 literally. The %s version of this
     * text is held separately further down.
     */
    public static final String EXCEPTION_INVALID_TESTDATA = "No data available for runtime test data variable ?1. Refer previous Test Steps in this Test Case or Test Steps in other Test Cases to know the variable names saved by using store(grammar) action Test Steps. Go to http://support.qa-suite.example to know more about runtime test data.";
    public static final String INVALID_SERVER_CREDENTIALS = "Invalid server credentials provided";

    /**
     * Human-readable browser names, kept apart from the lowercase keyword strings used elsewhere
     * in this class.
     */
    public static final String INTERNET_EXPLORER = "Internet Explorer";
    public static final String GOOGLE_CHROME = "Google Chrome";
    public static final String MOZILLA_FIREFOX = "Mozilla Firefox";
    public static final String EDGE = "Edge";

    //Rest API custom message
    public static final String MSG_REST_ERROR_STATUS = "Response status is not equal to the expected response";
    public static final String MSG_REST_ERROR_HEADERS = "Response headers doesn't match with the expected headers";
    public static final String MSG_REST_ERROR_CONTENT = "Response content doesn't match with the expected content";
    public static final String MSG_REST_ERROR_PATH = "Content for path ?1 doesn't match with the expected value";
    public static final String MSG_REST_ERROR_BODY_EMPTY = "No Test body provided to validate response";
    public static final String MSG_REST_SCHEMA_ERROR_EMPTY = "No schema provided to validate response";

    //NLP Validation  custom message
    public static final String EMPTY_FROM_UI_IDENTIFIER = "nlpstep.message.empty.fromuiidentifier.teststep";
    public static final String EMPTY_TO_UI_IDENTIFIER = "nlpstep.message.empty.touiidentifier.teststep";

    //NLP Keywords
    public static final String KEYWORD_GO_TO = "navigateTo";
    public static final String KEYWORD_SCREEN_SHOT = "screenShotWithURL";
    public static final String KEYWORD_FULL_PAGE_SCREEN_SHOT = "fullPageScreenShotWithURL";

    /**
     * ?1 is the file path, and it is substituted before the trailing help text.
     */
    public static final String EXCEPTION_UPLOAD_LOCAL_FILE = "can not upload local file with path ?1. For more information -https://helpdesk.qa-suite.example/solution/articles/32000024504-how-to-create-test-steps-for-uploading-files";
    public static final String EXCEPTION_DOWNLOAD_LOCAL_FILE = "unable to download file ?1";

    //Messages
    public static final String MSG_GET_TESTCASE_FAILURE = "Failed to fetch test case details form the server.";
    public static final String MSG_AGENT_VERSION_MISMATCH = "The agent running on test machine \"?1\" is not up to date.";
    public static final String DES_AGENT_VERSION_MISMATCH = "Refer to the below link to update agent to the latest version. https://qa-suite.example/docs/agent/update-agent-manually/";
    public static final String MSG_DRIVER_VERSION_MISMATCH = "Drivers used in the agent running on the test machine \"?1\" is not up to date.";
    public static final String DES_DRIVER_VERSION_MISMATCH = "Refer to the below link to update drivers to the latest version. https://qa-suite.example/docs/agent/update-drivers-manually/";
    public static final String TEXT_NOT_IN_ASCENDING_ORDER = "List is not In Ascending order";
    public static final String TEXT_NOT_IN_DESCENDING_ORDER = "List is not In Descending order";
    public static final String NUMBER_NOT_IN_ASCENDING_ORDER = "List is not In Ascending order";
    public static final String NUMBER_NOT_IN_DESCENDING_ORDER = "List is not In Descending order";

	public static final String EXCEPTION_INVALID_DEVICES = "Only a limited set of devices are available in the selected Plan. To select any of the available devices, please upgrade to a higher plan";
	public static final String EXCEPTION_INVALID_BROWSERS = "Only latest Browser versions are available in the selected Plan. To select older Browser versions,please upgrade to a higher plan";
	public static final String EXCEPTION_REST_AUTOMATION = "To execute Rest API Tests, please upgrade to a higher plan";
	public static final String EXCEPTION_MOBILE_AUTOMATION = "To execute Mobile Application Tests, please upgrade to a higher plan";
	public static final String TEXT_NOT_DISPLAYED = "Given Text is not displayed in the element with given Locator";

	public static final String UNKOWN_ERROR= "Unexpected error occurred";
	/**
	 * Has no message of its own and starts with an HTML line-break tag, so it reads as a suffix
	 * added after another error. The tags only render where the output is treated as HTML.
	 */
	public static final String APPIUM_INVALID_URL = "<br> For more information - <a href = \"https://support.qa-suite.example/a/solutions/articles/32000023959-most-common-errors-appium-specific\" target=\"_blank\">https://support.qa-suite.example/a/solutions/articles/32000023959-most-common-errors-appium-specific</a>";
	/**
	 * Two %s slots, filled in order. String.format(ELEMENT_NOT_FOUND, "xpath", "//div") gives
	 * …locator type "xpath" and locator "//div" is not found…. The adjacent literals are joined at
	 * compile time into one constant, and the anchor markup stays literal in plain-text output.
	 */
	public static final String ELEMENT_NOT_FOUND = "The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found."
			+ "For more information -<a class=\"text-link\" href = \"https://qa-suite.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://qa-suite.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>";
	/**
	 * Same sentence as INVALID_SESSION below, plus a note that the session will be reset, and it
	 * ends with a trailing space.
	 */
	public static final String BROWSER_UNREACHABLE = "The browser connection is lost. Either the browser is closed by the user or the connection is terminated. Session will be reset. ";
	public static final String INVALID_SESSION = "The browser connection is lost. Either the browser is closed by the user or the connection is terminated.";
	/**
	 * One %s slot for the variable name. The three literals concatenate with no added spaces, so
	 * each piece keeps its own trailing space.
	 */
	public static final String INVALID_RUNTIME_DATA = "No data available for runtime test data variable %s. Refer previous Test Steps in this Test Case or Test Steps in other Test "
			+ "Cases to know the variable names saved by using store(grammar) action Test Steps. Go "
			+ "to <a href=\"https://qa-suite.example/docs/test-data/types/runtime/\" target=\"_blank\">https://qa-suite.example/docs/test-data/types/runtime/</a> to know more about runtime test data.";

	public static String VISUAL_DIFFERENCE_IDENTIFIED = "Visual differences identified";
	public static String EXAMPLE_SITE_URL = "https://examples.qa-suite.example/";
	public static String EXECUTION_FAILED_TO_START = "Failed to start the execution";
	
	/**
	 * The first piece ends with a space, so the compile-time join reads "available as" and not
	 * "availableas".
	 */
	public static final String MSG_PHONE_NUMBER_ALREADY_ASSIGNED = "Phone Number used in this TestCase step is not available "
			+ "as it is being used in another Execution. Please contact support to add more Phone Numbers.";

	/**
	 * Takes no arguments. Its HTML anchor only becomes a link where the text is rendered as HTML.
	 */
	public static final String MSG_UNKNOWN_GLOBAL_DATA_SET = "Environment variable type test data used in one or more Test Steps. But "
			+ "there is no Environment created or associated with this Execution. Click on Test Development -> Environments menu link to "
			+ "create a new Environments or select the Environments to use in this execution, if already available. Go "
			+ "to <a href=\"https://qa-suite.example/docs/test-data/types/environment/\" target=\"_blank\">link</a> to know more about Environments.";
	/**
	 * Three %s slots in order: variable, test case, environment. Spaces inside the quotes survive
	 * formatting, so String.format(…, "user", "Login", "QA") prints " user ", " Login " and " QA".
	 */
	public static final String MSG_UNKNOWN_GLOBAL_PARAMETER_IN_TEST_STEP = "Environment test data variable \" %s \" used in Test Case \" %s \" "
			+ "is not available in the associated Environment \" %s\". "
			+ " Take a look at the variable names added to the associated "
			+ "Environments and try again with the right variable name(case sensitive).";

	/**
	 * One %s slot for the missing parameter name.
	 */
	public static final String TEST_DATA_NOT_FOUND = "Test Step is Failed Because TestData parameter \"%s\" is not "
			+ "found with in selected Test step Test data profile.";
	/**
	 * One %s slot for the set name, followed by a trailing space.
	 */
	public static final String MSG_START_SET_NAME_MISSING = "Given start Set Name (%s) is missing on test data profile. ";
	
	/**
	 * Four %s slots: start name, start position, end name, end position. String.format(…, "A", 5,
	 * "B", 2) gives Given start Set Name (A) position (5) is greater than end Set Name (B)
	 * position (2) on test data profile.
	 */
	public static final String MSG_START_SET_NAME_GREATER_POSITION_THAN_END_SET_NAME = "Given start Set Name (%s) position (%s) is "
			+ "greater than end Set Name (%s) position (%s) on test data profile.";
	
	public static final String MSG_END_SET_NAME_MISSING = "Given start Set Name (%s) is missing on test data profile. ";
	/**
	 * One %s slot for the start index value that was rejected.
	 */
	public static final String MSG_INVALID_START_INDEX = "start index must be greater or equals 1. but its value is %s ";
	/**
	 * Two %s slots: the start value first, then the end value.
	 */
	public static final String MSG_INVALID_START_INDEX_GREATER = "start index must be greater or equals end index. but start value %s is greater than end value %s";
	/**
	 * The size goes in the first slot and the offending end index in the second.
	 * String.format(MSG_END_INDEX, 5, 7) gives "end index must be less than or equals to size of
	 * test data 5. but its value is 7 ".
	 */
	public static final String MSG_END_INDEX = "end index must be less than or equals to size of test data %s. but its value is %s ";
	/**
	 * A fixed sentence with no placeholders.
	 */
	public static final String NO_ITERATIONS_FILTERED ="No TestData sets matching the specified criteria were found";
	public static final String AFTER_TEST_CASE_FAILED = "AfterTest Case failed";

  
}
