/*
 * Holds the string keys and values shared by the mobile_ai tool layer: snapshot attribute and
 * locator keys, tool argument names, response map keys, result prefixes and the states that
 * assert_element_state accepts. It contains no logic, and the private constructors keep both
 * classes from being instantiated.
 */
package com.draralio.testengine.session.mobileai;

/**
 * All the string constants used by the {@code mobile_ai} tool layer:
 * map keys, response keys, status prefixes, and the
 * {@code assert_element_state} values.
 */
public final class MobileAiConstants {

    private MobileAiConstants() {}

    // ----- Locator + attribute keys (snapshot map) -----

    public static final String TYPE = "type";
    public static final String XPATH = "xpath";
    public static final String RESOURCE_ID = "resourceId";
    public static final String CONTENT_DESC = "contentDesc";
    public static final String ACCESSIBILITY_ID = "accessibilityId";
    public static final String NAME = "name";
    public static final String LABEL = "label";
    public static final String TEXT = "text";
    public static final String CLICKABLE = "clickable";
    public static final String ENABLED = "enabled";
    public static final String VISIBLE = "visible";
    public static final String X1 = "x1";
    public static final String Y1 = "y1";
    public static final String X2 = "x2";
    public static final String Y2 = "y2";

    public static final String CHILD_ELEMENTS = "childElements";

    public static final String LOCATOR_TYPE = "locatorType";
    public static final String LOCATOR_VALUE = "locatorValue";
    public static final String ELEMENT_TYPE = "elementType";
    public static final String ELEMENT_NAME = "elementName";
    public static final String IS_SENSITIVE_DATA = "isSensitiveData";

    // ----- Tool argument keys -----

    public static final String DIRECTION = "direction";
    /**
     * The coordinate argument keys use snake_case, unlike the camelCase snapshot keys above, so
     * the two sets cannot stand in for each other.
     */
    public static final String START_X = "start_x";
    public static final String START_Y = "start_y";
    public static final String END_X = "end_x";
    public static final String END_Y = "end_y";
    public static final String X = "x";
    public static final String Y = "y";
    public static final String CONTEXT_NAME = "context_name";
    public static final String HANDLE_INDEX = "handle_index";
    public static final String STATE = "state";
    public static final String EXPECTED_TEXT = "expected_text";
    public static final String INDEX = "index";

    // ----- Response keys -----

    public static final String TOOL_RESULT = "toolResult";
    /**
     * MobileAiCommandService writes these response keys as string literals, so changing a value
     * here does not change its output; the two must be kept in step.
     */
    public static final String SUCCESS = "success";
    public static final String INVOLVED_ELEMENT = "involvedElement";
    public static final String PROMPT_ELEMENT_TREE = "promptElementTree";
    /** Raw driver page source for persisting steps. */
    public static final String PAGE_SOURCE_FOR_SAVE = "pageSourceForSave";
    public static final String SCREENSHOT = "screenshot";

    /**
     * In the code shown, only the error map from MobileAiCommandService uses pageSource and
     * formattedDom; success responses use pageSourceForSave and promptElementTree instead.
     */
    public static final String PAGE_SOURCE = "pageSource";
    public static final String FORMATTED_DOM = "formattedDom";

    // ----- Tool-result string prefixes -----

    public static final String PREFIX_PASS = "PASS:";
    /**
     * The service treats a result that starts with FAIL: or ERROR:, after trimming and in any
     * letter case, as unsuccessful; PASS: gets no special check, because any other text already
     * counts as success.
     */
    public static final String PREFIX_FAIL = "FAIL:";
    public static final String PREFIX_ERROR = "ERROR:";

    // ----- assert_element_state values -----
    public static final class State {
        /**
         * There are nine values: visible, selected and checked each have a not_ form, enabled
         * pairs with disabled, and clickable stands alone; some of them, such as "visible", are
         * the same strings as snapshot keys but play a different role.
         */
        public static final String VISIBLE = "visible";
        public static final String NOT_VISIBLE = "not_visible";
        public static final String SELECTED = "selected";
        public static final String NOT_SELECTED = "not_selected";
        public static final String CHECKED = "checked";
        public static final String NOT_CHECKED = "not_checked";
        public static final String ENABLED = "enabled";
        public static final String DISABLED = "disabled";
        public static final String CLICKABLE = "clickable";

        private State() {}
    }
}
