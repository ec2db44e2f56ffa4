/*
 * Defines the attribute keys, as dotted lowercase strings, used to label metrics and results. The
 * keys cover IDs for plans, devices, suites, cases and steps; auto-heal details; process and hook
 * data; device, browser and session settings; and per-level flags. There are only static String
 * fields, read directly, with no behavior. Changing a value renames the attribute under which data
 * is recorded, so it must stay in step with whatever reads these keys.
 */
package com.draralio.testengine.constants;

public class MetricsConstants {
	public static final String HOSTNAME = "hostname";
    public static final String TENANT_ID = "tenant.id";
    public static final String APPLICATION_TYPE = "application.type";
    /**
     * Only the key name is defined here; no unit for the recorded value is fixed by this class.
     */
    public static final String DURATION = "duration";
    public static final String CURRENT_EPOCH = "current.epoch";
    /**
     * The ID keys join the entity words into one token (testcase, testplan, teststep), whereas the
     * result keys further down separate them with dots.
     */
    public static final String TEST_CASE_ID = "testcase.id";
    public static final String TEST_PLAN_RESULT_ID = "testplan.result.id";
    /**
     * The ID key uses "testdevice", while TEST_DEVICE_RESULT below uses "test.device.result", so
     * the two keys do not share a common prefix.
     */
    public static final String TEST_DEVICE_RESULT_ID = "testdevice.result.id";
    public static final String TEST_SUITE_RESULT_ID = "testsuite.result.id";
    public static final String TEST_CASE_RESULT_ID = "testcase.result.id";
    public static final String TEST_STEP_RESULT_ID = "teststep.result.id";
    public static final String TEST_STEP_RESULT_UUID = "teststep.result.uuid";
    public static final String TEST_STEP_RESULT_POST_AUTOHEAL = "teststep.result.post.autoheal";
    public static final String ELEMENT_NAME = "element.name";
    public static final String ELEMENT_ID = "element.id";
    public static final String LOCATOR_TYPE = "locator.type";
    public static final String CREATION_TYPE = "creation.type";
    public static final String ERROR_CODE = "error.code";
    /**
     * Keys for auto-heal attempts are grouped under the autoheal prefix, giving them a common
     * namespace when filtering.
     */
    public static final String AUTO_HEAL_DURATION = "autoheal.duration";
    public static final String IS_INSIDE_NESTED_HOST = "is.inside.nested.host";
    public static final String AUTO_HEAL_TYPE = "autoheal.type";
    public static final String AUTO_HEAL_ACTION = "autoheal.action";
    public static final String AUTO_HEAL_TYPE_PERFORMED = "autoheal.type.performed";
    public static final String AUTO_HEAL_ACTION_PERFORMED = "autoheal.action.performed";
    public static final String AUTO_HEAL_ACTION_RESULT = "autoheal.action.result";
    public static final String IS_ELIGIBLE_FOR_AUTOHEAL = "is.eligible.for.autoheal";
    public static final String AUTO_HEAL_ENTITY = "autoheal.entity";
    public static final String AUTO_HEAL_RUN_TYPE = "autoheal.run.type";
    public static final String AUTO_HEAL_STEP_COUNT = "autoheal.step.count";
    public static final String AUTO_HEAL_CASE_RESULT = "autoheal.case.result";
    public static final String BACKUP_ITERATIONS = "backup.iterations";
    /**
     * The extra spaces before the equals sign are alignment only and do not change the string.
     */
    public static final String AUTO_HEAL_ENTRY_REASON    = "autoheal.entry.reason";
    public static final String AUTO_HEAL_ANCHORS_COUNT   = "autoheal.anchors.count";
    public static final String AUTO_HEAL_FOUND_UNIQUE    = "autoheal.found.unique";
    public static final String AUTO_HEAL_GENAI_VERDICT   = "autoheal.genai.verdict";
    public static final String AUTO_HEAL_CU_RESPONSE         = "autoheal.cu.response";
    public static final String AUTO_HEAL_CU_COORD_RESOLVED   = "autoheal.cu.coord.resolved";
    public static final String AUTO_HEAL_BACKUP_FETCH_STATUS = "autoheal.backup.fetch.status";
    public static final String AUTO_HEAL_BACKUP_LEAF_COUNT   = "autoheal.backup.leaf.count";
    public static final String AUTO_HEAL_BACKUP_HOST_COUNT   = "autoheal.backup.host.count";

    /**
     * Process-level keys covering the class type, process ID, exit code and post-plan hook.
     */
    public static final String CLASS_TYPE = "class.type";
    public static final String PROCESS_ID = "process.id";
    public static final String EXIT_CODE = "exit.code";
    public static final String POST_PLAN_HOOK_ID = "post.plan.hook.id";

	/**
	 * Keys for the device result level. The name and platform keys below drop the test prefix
	 * their constant names carry.
	 */
	public static final String TEST_DEVICE_RESULT = "test.device.result";
    public static final String EXECUTION_LAB_TYPE = "execution.lab.type";
    public static final String EXECUTION_LAB_VENDOR = "execution.lab.vendor";
    public static final String TEST_DEVICE_NAME = "device.name";
    public static final String TEST_PLATFORM_VERSION = "platform.version";
    public static final String PLATFORM = "platform";
    public static final String BROWSER = "browser";

	/**
	 * Suite-level keys, covering the result itself, parallel running of test cases and the
	 * presence of an after-suite step.
	 */
	public static final String TEST_SUITE_RESULT = "test.suite.result";
    public static final String RUN_TEST_CASES_PARALLEL = "run.testcases.parallel";
    public static final String HAS_AFTER_SUITE = "has.after.suite";

	/**
	 * Case-level flags such as step group, data-driven, ad hoc and rerun, all stored under the is
	 * prefix.
	 */
	public static final String TEST_CASE_RESULT = "test.case.result";
    public static final String IS_STEP_GROUP = "is.step.group";
	public static final String CONSIDER_VISUAL_RESULT = "consider.visual.result";
    public static final String IS_DATA_DRIVEN = "is.data.driven";
    public static final String IS_ADHOC_RUN = "is.adhoc.run";
    public static final String IS_RERUN_RUN = "is.rerun.run"; 
    

    public static final String TEST_STEP_RESULT = "test.step.result";
    public static final String TEST_STEP_TYPE = "test.step.type";
    public static final String TEST_STEP_CONDITION_TYPE = "test.step.condition.type";
    public static final String VISUAL_TEST_ENABLED = "visual.test.enabled";
    /**
     * The stored key differs from what the constant name suggests, so searches over recorded data
     * must use the value and not the name.
     */
    public static final String IS_ADDON_STEP = "is.kibbutz.step";
    public static final String IS_HIGHLIGHT_ELEMENT = "is.highlight.element";
    public static final String IS_AUTOHEAL_PERFORMED = "is.autoheal.performed";
    public static final String TEST_STEP_RESULT_MESSAGE = "test.step.result.message";
    public static final String TEST_STEP_ERROR_CODE = "test.step.error.code";

    /**
     * Session and environment keys, covering failed session creation, backup device sessions, OS
     * version and network logs.
     */
    public static String IS_SESSION_CREATION_FAILED = "is.session.creation.failed";
    public static String IS_BACKUP_DEVICE_SESSION = "is.backup.device.session";
    public static String OS_VERSION = "os.version";
    public static String NETWORK_LOGS = "network.logs";

    /**
     * The key starts with enable, unlike the constant name. GEO_LOCATION is a single word with no
     * dots.
     */
    public static String CAMERA_IMAGE_INJECTION = "enable.camera.image.injection";
    public static String GEO_LOCATION = "geolocation";
    public static String TUNNEL_NAME = "tunnel.name";
    /**
     * Keys for confidence values. No range or scale for them is set in this class.
     */
    public static String FALSE_POSITIVE_CONFIDENCE = "false.positive.confidence";
    public static String AI_HEAL_CONFIDENCE        = "ai.heal.confidence";
    public static String HAS_LAST_EXECUTED_SCREENSHOT = "has.last.executed.screenshot";
}
