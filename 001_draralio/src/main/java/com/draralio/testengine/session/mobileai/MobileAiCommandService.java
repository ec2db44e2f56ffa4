/*
 * Runs one agent action against a live session and returns an ordered map with the tool's text
 * result, whether it counts as success, the element it involved, and a fresh screenshot, element
 * tree and raw page source. A blank action gets an error map without touching the driver.
 * get_context skips the tool and only captures. Every other action goes through the tool executor
 * first and is captured afterwards, so the snapshot shows the screen after the action.
 */
package com.draralio.testengine.session.mobileai;

import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.session.SessionActionsSource;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

/**
 * Thin adapter: runs {@link MobileAiToolExecutor} for the given action, then assembles
 * the result payload. Raw driver work stays in {@code SessionCommand}.
 */
@Log4j2
public final class MobileAiCommandService {

    private final SessionActionsSource session;
    private final MobileAiToolExecutor toolExecutor;

    public MobileAiCommandService(SessionActionsSource session) {
        this.session = session;
        this.toolExecutor = new MobileAiToolExecutor(session);
    }

    public Map<String, Object> execute(String action, Map<String, Object> arguments) throws Exception {
        if (action == null || action.isBlank()) {
            return errorEnvelope("Action is required");
        }
        log.debug("mobile_ai execute action={}", action);
        // A null argument map becomes an empty immutable map, so the executor and the
        // involved-element lookup are never handed null.
        Map<String, Object> args = arguments != null ? arguments : Map.of();

        if (MobileAiAction.fromWire(action) == MobileAiAction.GET_CONTEXT) {
            return successEnvelope("OK", true, null, capture());
        }

        String toolResult = toolExecutor.execute(action, args);
        Map<String, Object> involved = MobileAiToolExecutor.involvedElementFromArgs(action, args);
        // Capture runs after the tool, so the tree and screenshot show the result of the action;
        // any driver exception thrown here reaches the caller.
        Captured cap = capture();

        // The check trims and upper-cases the result, so " fail: not found" counts as a failure; a
        // null result also fails, and any other text, including "PASS:", counts as success.
        boolean success = toolResult != null
                && !toolResult.trim().toUpperCase().startsWith("ERROR:")
                && !toolResult.trim().toUpperCase().startsWith("FAIL:");

        return successEnvelope(toolResult, success, involved, cap);
    }

    /** XML page source + screenshot + prompt element tree from the same driver session after each step/get_context. */
    private Captured capture() throws Exception {
        // These are three separate calls to the command channel; when the source is a
        // SessionRunner, each command() call also refreshes its idle timer.
        String screenshot = MobileAiCommandService.normalizeScreenshot(session.command().pageScreenshot());
        MobileElement root = session.command().pageSourceElements();
        String pageSourceForSave = session.command().getPageSource();
        return new Captured(screenshot, pageSourceForSave, MobileElementTreeSerializer.toTree(root));
    }

    private static Map<String, Object> successEnvelope(String toolResult, boolean success, Map<String, Object> involved, Captured cap) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("toolResult", MobileAiToolExecutor.formatToolResultForOutput(toolResult));
        m.put("success", success);
        m.put("involvedElement", involved);
        m.put("promptElementTree", cap.promptElementTree);
        m.put("pageSourceForSave", cap.pageSourceForSave);
        m.put("screenshot", cap.screenshot);
        return m;
    }

    private static Map<String, Object> errorEnvelope(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("toolResult", message);
        m.put("success", false);
        m.put("involvedElement", null);
        // Nothing is captured for an error, so this map holds empty pageSource, formattedDom and
        // screenshot values and has no promptElementTree or pageSourceForSave keys.
        m.put("pageSource", "");
        m.put("formattedDom", "");
        m.put("screenshot", "");
        return m;
    }

    /**
     * Normalizes the Base64 screenshot: strips a {@code data:} URL prefix and all
     * whitespace; blank or missing input gives an empty string.
     */
    private static String normalizeScreenshot(String b64) {
        if (b64 == null || b64.isBlank()) {
            return "";
        }
        String s = b64.strip();
        // Only a string with both the data: prefix and a comma is cut, at the first comma:
        // "data:image/png;base64,AB CD" becomes "AB CD", and removing whitespace then gives
        // "ABCD".
        if (s.startsWith("data:") && s.contains(",")) {
            s = s.substring(s.indexOf(',') + 1);
        }
        return s.replaceAll("\\s", "");
    }

    private static final class Captured {
        final String screenshot;
        final String pageSourceForSave;
        final Map<String, Object> promptElementTree;

        Captured(String screenshot, String pageSourceForSave, Map<String, Object> promptElementTree) {
            this.screenshot = screenshot;
            this.pageSourceForSave = pageSourceForSave;
            this.promptElementTree = promptElementTree;
        }
    }
}
