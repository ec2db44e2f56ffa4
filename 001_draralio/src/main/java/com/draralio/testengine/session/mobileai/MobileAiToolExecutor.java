package com.draralio.testengine.session.mobileai;

import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.nlpsnippets.mobile.recorder.TapPoint;
import com.draralio.testengine.session.SessionActionsSource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

/**
 * Runs one tool call by wire name against the session and always returns a string. The result
 * starts with "PASS: ", "FAIL: " or "ERROR: ", or is a plain success message.
 */
@Log4j2
final class MobileAiToolExecutor {

    /**
     * These tools target a single located element. involvedElementFromArgs returns element details
     * only for these, so tools like SWIPE or TAP_AT_COORDINATES yield null.
     */
    private static final Set<MobileAiAction> ELEMENT_TOOLS_FOR_SCREENSHOT = EnumSet.of(
            MobileAiAction.TAP_ELEMENT_BY_INDEX,
            MobileAiAction.INPUT_TEXT,
            MobileAiAction.CLEAR_INPUT,
            MobileAiAction.ASSERT_ELEMENT_EXISTS,
            MobileAiAction.ASSERT_TEXT_EQUALS,
            MobileAiAction.ASSERT_TEXT_CONTAINS,
            MobileAiAction.ASSERT_ELEMENT_STATE,
            MobileAiAction.GET_ELEMENT_TEXT);

    private final SessionActionsSource session;

    MobileAiToolExecutor(SessionActionsSource session) {
        this.session = session;
    }

    /**
     * An unknown wire name gives an ERROR and nothing is executed. An IllegalArgumentException
     * from a handler becomes an ERROR carrying its message. Any other exception becomes a generic
     * ERROR, so no exception ever reaches the caller.
     */
    String execute(String action, Map<String, Object> args) {
        MobileAiAction tool = MobileAiAction.fromWire(action);
        if (tool == null) {
            return error("Unknown action \"" + action + "\".");
        }
        // Args are masked before logging so that secret or sensitive text does not reach the logs.
        log.info("Executing mobile_ai tool: {} with args: {}", tool.wire(), maskSensitiveArgs(args));
        try {
            return switch (tool) {
                case TAP_ELEMENT_BY_INDEX -> tapElement(args);
                case INPUT_TEXT -> inputText(args);
                case CLEAR_INPUT -> clearInput(args);
                case SWIPE -> swipe(args);
                case SWIPE_WITH_COORDINATES -> swipeWithCoordinates(args);
                case GO_BACK -> { session.command().back(); yield "Pressed back button"; }
                case PRESS_HOME -> { session.command().goToHome(); yield "Pressed home button"; }
                case CHANGE_ORIENTATION -> { session.command().changeOrientation(); yield "Changed device orientation"; }
                case HIDE_KEYBOARD -> { session.command().hideKeyboard(); yield "Keyboard hidden"; }
                case ASSERT_ELEMENT_EXISTS -> assertElementExists(args);
                case ASSERT_ELEMENT_EXISTS_BY_TEXT -> assertElementExistsByText(args);
                case ASSERT_ELEMENT_NOT_EXISTS -> assertElementNotExists(args);
                case ASSERT_TEXT_EQUALS -> assertTextEquals(args);
                case ASSERT_TEXT_CONTAINS -> assertTextContains(args);
                case ASSERT_ELEMENT_STATE -> assertElementState(args);
                case GET_ELEMENT_TEXT -> getElementText(args);
                case TAP_AT_COORDINATES -> tapAtCoordinates(args);
                case SWITCH_TO_CONTEXT -> switchToContext(args);
                case SWITCH_TO_WINDOW_HANDLE -> switchToWindowHandle(args);
                // This is reached only if an enum constant has no case above. fromWire already
                // returned null for names it does not know.
                default -> error("Unknown action \"" + action + "\".");
            };
        } catch (IllegalArgumentException e) {
            log.debug("mobile_ai tool {} bad args: {}", action, e.getMessage());
            // These messages come from argument checks such as requireCriteria, so they are shown
            // to the caller unchanged.
            return error(e.getMessage());
        } catch (Exception e) {
            log.debug("mobile_ai tool {} failed: {}", action, e.getMessage(), e);
            return error("The action could not be completed. Try again or use a different approach.");
        }
    }

    /**
     * If tapping with the primary locator throws, the tap is retried once with the xpath fallback.
     * Without a fallback the failure is rethrown, so nothing is reported as tapped.
     */
    private String tapElement(Map<String, Object> args) throws Exception {
        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        String name = MobileAiToolLocatorHelper.displayNameFromArgs(args);
        try {
            session.command().findElementByIndexAndTap(criteria, 0, null);
        } catch (Exception e) {
            ElementSearchCriteria fallback = MobileAiToolLocatorHelper.fallbackCriteria(args);
            if (fallback == null) throw e;
            session.command().findElementByIndexAndTap(fallback, 0, null);
        }
        return "Tapped element " + name;
    }

    /**
     * When the caller supplies elementType, a type that is not a text input is rejected before any
     * lookup. Otherwise the found element's own type is checked instead.
     */
    private String inputText(Map<String, Object> args) throws Exception {
        Object textObj = args.get("text");
        String text = textObj != null ? textObj.toString() : null;

        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        Object et = args.get("elementType");
        if (et != null && !MobileAiToolLocatorHelper.isTextInputElementType(et.toString())) {
            return error("\"" + MobileAiToolLocatorHelper.displayNameFromArgs(args)
                    + "\" cannot receive text (it is a " + et + "). Only use input supported elements.");
        }

        List<MobileElement> found = session.command().findElements(criteria);
        if (found == null || found.isEmpty()) {
            ElementSearchCriteria fallback = MobileAiToolLocatorHelper.fallbackCriteria(args);
            if (fallback != null) {
                found = session.command().findElements(fallback);
                // Typing later uses the same criteria that found the element. If only the fallback
                // matched, criteria switches to it so the send-keys step does not search with the
                // locator that failed.
                if (found != null && !found.isEmpty()) criteria = fallback;
            }
            if (found == null || found.isEmpty()) return error("Could not find element to type into.");
        }
        MobileElement el = found.get(0);
        // This check is skipped when elementType was given, because that value was already
        // validated above.
        if (et == null && el.getType() != null
                && !MobileAiToolLocatorHelper.isTextInputElementType(el.getType())) {
            return error("\"" + el.getReadableName()
                    + "\" cannot receive text (it is a " + el.getType() + ").");
        }
        session.command().findElementByIndexAndSendKey(criteria, 0, text, null);
        // Only Boolean.TRUE hides the text in the result. A string "true" would still echo the
        // typed value.
        if (Boolean.TRUE.equals(args.get("isSensitiveData")))
            return "Typed sensitive data into element " + el.getReadableName();
        return "Typed '" + text + "' into element " + el.getReadableName();
    }

    /**
     * This uses the same primary-then-fallback pattern as tapElement. A failure with no fallback
     * is rethrown.
     */
    private String clearInput(Map<String, Object> args) throws Exception {
        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        try {
            session.command().findElementByIndexAndClear(criteria, 0, null);
        } catch (Exception e) {
            ElementSearchCriteria fallback = MobileAiToolLocatorHelper.fallbackCriteria(args);
            if (fallback == null) throw e;
            session.command().findElementByIndexAndClear(fallback, 0, null);
        }
        return "Cleared element " + MobileAiToolLocatorHelper.displayNameFromArgs(args);
    }

    private String swipe(Map<String, Object> args) throws Exception {
        String dir = MobileAiToolLocatorHelper.direction(args);
        session.command().swipe(MobileAiToolLocatorHelper.buildSwipePoints(dir));
        return "Swiped " + dir;
    }

    /**
     * All four coordinates must parse as integers, either numbers or numeric strings. A single
     * missing value rejects the swipe.
     */
    private String swipeWithCoordinates(Map<String, Object> args) throws Exception {
        Integer sx = MobileAiToolLocatorHelper.toInt(args.get("start_x"));
        Integer sy = MobileAiToolLocatorHelper.toInt(args.get("start_y"));
        Integer ex = MobileAiToolLocatorHelper.toInt(args.get("end_x"));
        Integer ey = MobileAiToolLocatorHelper.toInt(args.get("end_y"));
        if (sx == null || sy == null || ex == null || ey == null)
            return error("start_x, start_y, end_x, and end_y are required.");
        session.command().swipe(List.of(new TapPoint(sx, sy), new TapPoint(ex, ey)));
        return String.format("Swiped from (%d, %d) to (%d, %d)", sx, sy, ex, ey);
    }

    private String tapAtCoordinates(Map<String, Object> args) throws Exception {
        Integer x = MobileAiToolLocatorHelper.toInt(args.get("x"));
        Integer y = MobileAiToolLocatorHelper.toInt(args.get("y"));
        if (x == null || y == null) return error("x and y coordinates are required.");
        session.command().tap(x, y);
        return "Tapped at coordinates (" + x + ", " + y + ")";
    }

    private String assertElementExists(Map<String, Object> args) {
        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        String name = MobileAiToolLocatorHelper.displayNameFromArgs(args);
        try {
            List<MobileElement> els = session.command().findElements(criteria);
            if (els == null || els.isEmpty()) {
                ElementSearchCriteria fallback = MobileAiToolLocatorHelper.fallbackCriteria(args);
                if (fallback != null) els = session.command().findElements(fallback);
            }
            return (els == null || els.isEmpty())
                    ? fail("Element \"" + name + "\" is not visible on screen.")
                    : pass("Element \"" + name + "\" is present on screen.");
        } catch (Exception e) {
            return fail("Could not verify element \"" + name + "\" on screen.");
        }
    }

    /**
     * This matches any element whose text, content-desc, label or name contains the text. It is a
     * substring match, not equality.
     */
    private String assertElementExistsByText(Map<String, Object> args) {
        String searchText = (String) args.get("text");
        if (searchText == null || searchText.isEmpty())
            return fail("No search text was provided for this assertion.");
        try {
            List<MobileElement> els = session.command().findElements(new ElementSearchCriteria(
                    FindByType.XPATH, MobileAiToolLocatorHelper.textXpath(searchText)));
            return (els == null || els.isEmpty())
                    ? fail("No element on screen contains the text \"" + searchText +
                            "\". It may be in an image or not exposed in the accessibility tree.")
                    : pass("An element containing \"" + searchText + "\" is visible on screen.");
        } catch (Exception e) {
            return fail("Could not complete the search for text \"" + searchText + "\".");
        }
    }

    /**
     * A lookup exception is treated as "absent" and passes. This is the reverse of
     * assertElementExists, where an exception fails.
     */
    private String assertElementNotExists(Map<String, Object> args) {
        String searchText = (String) args.get("text");
        if (searchText == null || searchText.isEmpty())
            return fail("No search text was provided for this assertion.");
        try {
            List<MobileElement> els = session.command().findElements(new ElementSearchCriteria(
                    FindByType.XPATH, MobileAiToolLocatorHelper.textXpath(searchText)));
            return (els == null || els.isEmpty())
                    ? pass("No element containing \"" + searchText + "\" is visible (as expected).")
                    : fail("An element containing \"" + searchText +
                            "\" is still visible, but the test expected it to be absent.");
        } catch (Exception e) {
            return pass("No element containing \"" + searchText + "\" is visible (as expected).");
        }
    }

    /**
     * A null expected_text always fails. Otherwise the comparison is exact and case-sensitive
     * against elementText.
     */
    private String assertTextEquals(Map<String, Object> args) {
        String expected = (String) args.get("expected_text");
        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        try {
            MobileElement el = firstMatch(criteria, args);
            if (el == null) return fail("Element is not visible on screen.");
            String actual = MobileAiToolLocatorHelper.elementText(el);
            if (expected != null && expected.equals(actual))
                return pass("Text matches exactly: \"" + expected + "\".");
            return fail("Text does not match. Expected \"" + expected + "\" but found \"" + actual + "\".");
        } catch (Exception e) {
            return fail("Could not read text from element.");
        }
    }

    private String assertTextContains(Map<String, Object> args) {
        // A missing expected_text becomes "", which any non-null actual text contains. Such an
        // assertion passes whenever the element has text.
        String expected = args.get("expected_text") != null ? args.get("expected_text").toString() : "";
        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        try {
            MobileElement el = firstMatch(criteria, args);
            if (el == null) return fail("Element is not visible on screen.");
            String actual = MobileAiToolLocatorHelper.elementText(el);
            if (actual != null && actual.contains(expected))
                return pass("Displayed text includes \"" + expected + "\".");
            return fail("Displayed text does not include \"" + expected
                    + "\". Current text: \"" + actual + "\".");
        } catch (Exception e) {
            return fail("Could not read text from element.");
        }
    }

    private String assertElementState(Map<String, Object> args) {
        String state = (String) args.get("state");
        if (state == null || state.isEmpty())
            return fail("No state was provided. Use visible, not_visible, selected, enabled, disabled, clickable, checked, or not_checked.");
        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        try {
            MobileElement el = firstMatch(criteria, args);
            if (el == null) return fail("Element is not visible on screen.");
            String name = el.getReadableName();
            // A readable name equal to the literal string "null" is replaced with a generic label
            // in the messages.
            name = Objects.equals(name, "null")?"Given element":name;
            // State names are case-insensitive. A null flag counts as false, so "not_*" states
            // pass when the attribute is unknown.
            return switch (state.toLowerCase()) {
                case "visible" -> Boolean.TRUE.equals(el.getVisible())
                        ? pass(name + " is visible.")
                        : fail(name + " is not visible, but the test expected it to be visible.");
                case "not_visible" -> !Boolean.TRUE.equals(el.getVisible())
                        ? pass(name + " is not visible (as expected).")
                        : fail(name + " is visible, but the test expected it to be hidden.");
                case "selected" -> Boolean.TRUE.equals(el.getSelected())
                        ? pass(name + " is selected.")
                        : fail(name + " is not selected, but the test expected it to be selected.");
                case "not_selected" -> !Boolean.TRUE.equals(el.getSelected())
                        ? pass(name + " is not selected (as expected).")
                        : fail(name + " is selected, but the test expected it not to be.");
                case "checked" -> Boolean.TRUE.equals(el.getChecked())
                        ? pass(name + " is checked.")
                        : fail(name + " is not checked, but the test expected it to be checked.");
                case "not_checked" -> !Boolean.TRUE.equals(el.getChecked())
                        ? pass(name + " is not checked (as expected).")
                        : fail(name + " is checked, but the test expected it not to be.");
                case "enabled" -> Boolean.TRUE.equals(el.getEnabled())
                        ? pass(name + " is enabled.")
                        : fail(name + " is disabled, but the test expected it to be enabled.");
                case "disabled" -> !Boolean.TRUE.equals(el.getEnabled())
                        ? pass(name + " is disabled (as expected).")
                        : fail(name + " is enabled, but the test expected it to be disabled.");
                case "clickable" -> Boolean.TRUE.equals(el.getClickable())
                        ? pass(name + " is clickable.")
                        : fail(name + " is not clickable.");
                // "checked", "not_checked" and "not_selected" are also accepted, although this
                // message does not list them.
                default -> fail("Unknown state \"" + state +
                        "\". Use visible, not_visible, selected, enabled, disabled, or clickable.");
            };
        } catch (Exception e) {
            return fail("Could not check state of element.");
        }
    }

    private String getElementText(Map<String, Object> args) {
        ElementSearchCriteria criteria = MobileAiToolLocatorHelper.requireCriteria(args);
        try {
            MobileElement el = firstMatch(criteria, args);
            if (el == null) return error("Element not found on screen.");
            String t = MobileAiToolLocatorHelper.elementText(el);
            return "Element " + el.getReadableName() + " text: " + (t != null ? t : "(empty)");
        } catch (Exception e) {
            return error("Could not read element text.");
        }
    }

    private String switchToContext(Map<String, Object> args) throws Exception {
        String contextName = (String) args.get("context_name");
        if (contextName == null || contextName.isBlank()) return error("context_name is required.");
        session.command().switchToWebview(contextName);
        return "Switched to context '" + contextName + "'";
    }

    private String switchToWindowHandle(Map<String, Object> args) throws Exception {
        String handleIndex = (String) args.get("handle_index");
        String contextName = (String) args.get("context_name");
        if (handleIndex == null || handleIndex.isBlank()) return error("handle_index is required.");
        if (contextName == null || contextName.isBlank()) return error("context_name is required.");
        session.command().switchToWindowHandle(handleIndex, contextName);
        return "Switched to window handle '" + handleIndex + "' in context '" + contextName + "'";
    }

    /**
     * Returns the first match for the primary criteria, then for the xpath fallback. Returns null
     * when neither finds anything.
     */
    private MobileElement firstMatch(ElementSearchCriteria criteria, Map<String, Object> args)
            throws Exception {
        List<MobileElement> els = session.command().findElements(criteria);
        if (els == null || els.isEmpty()) {
            ElementSearchCriteria fallback = MobileAiToolLocatorHelper.fallbackCriteria(args);
            if (fallback != null) els = session.command().findElements(fallback);
        }
        return (els == null || els.isEmpty()) ? null : els.get(0);
    }

    /**
     * Builds a map describing the element a tool acted on. Only keys that are present are copied:
     * numbers become ints, and strings are kept only if non-empty. Returns null for tools not in
     * the set, for empty args, or when nothing is copied.
     */
    static Map<String, Object> involvedElementFromArgs(String toolName, Map<String, Object> args) {
        MobileAiAction tool = MobileAiAction.fromWire(toolName);
        if (args == null || args.isEmpty() || tool == null
                || !ELEMENT_TOOLS_FOR_SCREENSHOT.contains(tool)) {
            return null;
        }
        Map<String, Object> m = new HashMap<>();
        copyNum(args, m, "x1");
        copyNum(args, m, "y1");
        copyNum(args, m, "x2");
        copyNum(args, m, "y2");
        copyStr(args, m, "xpath");
        copyStr(args, m, "resourceId");
        copyStr(args, m, "contentDesc");
        copyStr(args, m, "accessibilityId");
        copyStr(args, m, "name");
        copyStr(args, m, "label");
        // Text is left out when the data is marked sensitive.
        if (!Boolean.TRUE.equals(args.get("isSensitiveData"))) copyStr(args, m, "text");
        copyStr(args, m, "type");
        copyStr(args, m, "locatorType");
        copyStr(args, m, "locatorValue");
        Integer idx = MobileAiToolLocatorHelper.toInt(args.get("index"));
        if (idx != null) m.put("index", idx);
        if (args.get("isSensitiveData") instanceof Boolean b) m.put("isSensitiveData", b);
        return m.isEmpty() ? null : m;
    }

    /**
     * Works on a copy, so the caller's args are never changed. First each <secret>...</secret>
     * span is replaced, then the whole text is replaced if isSensitiveData is TRUE. For example,
     * "a<secret>pw</secret>b" becomes "a[REDACTED]b".
     */
    private static Map<String, Object> maskSensitiveArgs(Map<String, Object> args) {
        if (args == null) return null;
        Map<String, Object> masked = new HashMap<>(args);
        Object text = masked.get("text");
        if (text instanceof String s && s.contains("<secret>")) {
            masked.put("text", s.replaceAll("<secret>[^<]+</secret>", "[REDACTED]"));
        }
        if (Boolean.TRUE.equals(masked.get("isSensitiveData")) && masked.get("text") instanceof String) {
            masked.put("text", "[REDACTED]");
        }
        return masked;
    }

    private static void copyStr(Map<String, Object> from, Map<String, Object> to, String key) {
        Object v = from.get(key);
        if (v != null && !v.toString().isEmpty()) to.put(key, v);
    }

    private static void copyNum(Map<String, Object> from, Map<String, Object> to, String key) {
        Object v = from.get(key);
        if (v instanceof Number) to.put(key, ((Number) v).intValue());
    }

    /**
     * Strips one leading PASS:/FAIL:/ERROR: prefix, matched case-insensitively, after trimming.
     * Null or empty input yields a fixed placeholder message.
     */
    static String formatToolResultForOutput(String toolResult) {
        if (toolResult == null || toolResult.isEmpty()) return "No result returned.";
        String t = toolResult.trim();
        String lower = t.toLowerCase();
        if (lower.startsWith("FAIL:".toLowerCase())) return t.substring("FAIL:".length()).trim();
        if (lower.startsWith("ERROR:".toLowerCase())) return t.substring("ERROR:".length()).trim();
        if (lower.startsWith("PASS:".toLowerCase())) return t.substring("PASS:".length()).trim();
        return t;
    }

    private static String fail(String detail) { return "FAIL: " + detail; }
    private static String error(String detail) { return "ERROR: " + detail; }
    private static String pass(String detail) { return "PASS: " + detail; }
}
