/*
 * Turns each executed session command into a recorded action and sends it as JSON by HTTP POST to
 * a captured-event endpoint under a configured base URL. Every public method builds a readable
 * sentence and an action type, then hands them, with an optional element or selector, to record.
 * record assembles RecordedElement, RecordedUserAction and RecordedAction objects and passes them
 * to postToAtto. Recording is best effort: a missing task id or base URL makes a call do nothing,
 * and failures inside record are only logged. The POST runs on the calling thread, so each call
 * can wait up to the configured timeouts.
 */
package com.draralio.testengine.session;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.draralio.testengine.http.DraralioHttpClientBuilder;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.nlpsnippets.mobile.recorder.TapPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.extern.log4j.Log4j2;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Posts every interactive action execution to atto's captured-event endpoint.
 *
 * Each public method maps one session command to a RecordedUserAction payload
 * and POSTs it to the captured-event endpoint.
 */
@Log4j2
public class RecordingService {

    /**
     * Values are milliseconds: up to 10 s to connect, 10 s to obtain a connection from the
     * client's pool, and 30 s of inactivity while reading the response.
     */
    private static final RequestConfig TIMEOUTS = RequestConfig.custom()
            .setConnectTimeout(10000)
            .setConnectionRequestTimeout(10000)
            .setSocketTimeout(30000)
            .build();

    /**
     * May be null or blank, in which case postToAtto logs a warning and sends nothing.
     */
    private final String attoBaseUrl;
    private final ObjectMapper objectMapper = new ObjectMapper();

    public RecordingService(String attoBaseUrl) {
        this.attoBaseUrl = attoBaseUrl;
    }

    // ─── Coordinate-only actions ─────────────────────────────────────────────

    public void recordTap(String attoTaskId, int x, int y) {
        // For x = 10, y = 20 the text is "Tap at coordinates (10, 20)"; coordinate actions pass no
        // element or selector, so the payload has no element.
        record(attoTaskId, "tap", String.format("Tap at coordinates (%d, %d)", x, y),
                null, null, null);
    }

    public void recordDoubleTapCoordinates(String attoTaskId, String testData) {
        // testData goes into the text as given, unparsed, so its format is whatever the caller
        // passes.
        record(attoTaskId, "double_tap", "Double tap at " + testData,
                null, null, null);
    }

    public void recordSwipe(String attoTaskId, List<TapPoint> tapPoints) {
        // A null list or fewer than two points records nothing; with more than two, only the first
        // two are used as start and end.
        if (tapPoints == null || tapPoints.size() < 2) {
            return;
        }
        TapPoint start = tapPoints.get(0);
        TapPoint end = tapPoints.get(1);
        // Points (100, 200) and (300, 400) give "Swipe from (100, 200) to (300, 400)".
        String text = String.format("Swipe from (%d, %d) to (%d, %d)",
                start.getX(), start.getY(), end.getX(), end.getY());
        record(attoTaskId, "swipe", text, null, null, null);
    }

    // ─── Element-based actions ───────────────────────────────────────────────

    public void recordTapElement(String attoTaskId, MobileElement element) {
        // Element-based methods call the element's getters before record's try block, so element
        // must not be null; its xpath is sent as an XPATH selector and also fills the xpath field.
        record(attoTaskId, "tap_element",
                "Tap on element '" + element.getReadableName() + "'",
                element, "XPATH", element.getXpath());
    }

    public void recordClear(String attoTaskId, MobileElement element) {
        record(attoTaskId, "clear",
                "Clear element '" + element.getReadableName() + "'",
                element, "XPATH", element.getXpath());
    }

    /**
     * Keys are placed into the text as given; keys "abc" on an element whose readable name is
     * Login gives "Type 'abc' into 'Login'".
     */
    public void recordSendKeys(String attoTaskId, MobileElement element, String keys) {
        record(attoTaskId, "send_keys",
                String.format("Type '%s' into '%s'", keys, element.getReadableName()),
                element, "XPATH", element.getXpath());
    }

    // ─── Element-based actions (by locator) ──────────────────────────────────

    public void recordByIndexTap(String attoTaskId, String locatorType, String byValue) {
        // By-locator methods have no MobileElement, so the payload element carries only uuids and
        // the selector, and byValue also serves as the display name in the text.
        record(attoTaskId, "tap_element", "Tap on element '" + byValue + "'", null, locatorType, byValue);
    }

    public void recordByIndexSendKeys(String attoTaskId, String locatorType, String byValue, String keys) {
        record(attoTaskId, "send_keys", String.format("Type '%s' into '%s'", keys, byValue), null, locatorType, byValue);
    }

    public void recordByIndexClear(String attoTaskId, String locatorType, String byValue) {
        // The action type here is "search_and_clear", not the "clear" used by recordClear, and the
        // double tap below uses "double_tap_element".
        record(attoTaskId, "search_and_clear", "Clear element '" + byValue + "'", null, locatorType, byValue);
    }

    public void recordByIndexDoubleTap(String attoTaskId, String locatorType, String byValue) {
        record(attoTaskId, "double_tap_element", "Double tap on element '" + byValue + "'", null, locatorType, byValue);
    }

    // ─── No-element actions ──────────────────────────────────────────────────

    public void recordNavigateBack(String attoTaskId) {
        record(attoTaskId, "navigate_back", "Navigate back", null, null, null);
    }

    public void recordGoToHome(String attoTaskId) {
        record(attoTaskId, "go_to_home", "Go to home", null, null, null);
    }

    public void recordChangeOrientation(String attoTaskId) {
        record(attoTaskId, "change_orientation", "Change screen orientation", null, null, null);
    }

    public void recordHideKeyboard(String attoTaskId) {
        record(attoTaskId, "hide_keyboard", "Hide keyboard", null, null, null);
    }

    public void recordSwitchToWebview(String attoTaskId, String webviewName) {
        // A null name appears as CONTEXT in the text.
        String name = webviewName != null ? webviewName : "CONTEXT";
        record(attoTaskId, "switch_to_context",
                "Switch to context with name '" + name + "'", null, null, null);
    }

    public void recordSwitchToWindowHandle(String attoTaskId, String windowHandleIndex,
                                           String contextName) {
        // Null arguments become empty strings, giving text such as "Switch to window handle '' in
        // context ''".
        String handle = windowHandleIndex != null ? windowHandleIndex : "";
        String context = contextName != null ? contextName : "";
        record(attoTaskId, "switch_to_window_handle",
                String.format("Switch to window handle '%s' in context '%s'", handle, context),
                null, null, null);
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    private void record(String attoTaskId, String actionType, String actionText,
                        MobileElement element, String locatorType, String locatorValue) {
        // Without a task id there is nowhere to post, so the call returns before any object is
        // built.
        if (attoTaskId == null || attoTaskId.isBlank()) {
            return; // no task to record into
        }
        try {
            // The element is chosen in three cases: full details when a MobileElement is given, a
            // selector-only element when both locator parts are non-null, otherwise null, which
            // the NON_NULL setting drops from the JSON.
            RecordedElement recordedElement = null;
            // Null getters are replaced by empty strings because Map.of rejects null values; the
            // uuid and actionUuid are fresh random values, not taken from the user action's uuid.
            if (element != null) {
                // Full element details are available
                recordedElement = RecordedElement.builder()
                        .uuid(UUID.randomUUID().toString())
                        .actionUuid(UUID.randomUUID().toString())
                        .tagName(element.getType())
                        .xpath(element.getXpath())
                        .locatorType(locatorType)
                        .locatorValue(locatorValue)
                        .attributes(Map.of(
                                "text", element.getText() != null ? element.getText() : "",
                                "resource-id", element.getResourceId() != null ? element.getResourceId() : "",
                                "content-desc", element.getContentDesc() != null ? element.getContentDesc() : ""))
                        .build();
            } else if (locatorType != null && locatorValue != null) {
                // Only the selector is known
                recordedElement = RecordedElement.builder()
                        .uuid(UUID.randomUUID().toString())
                        .actionUuid(UUID.randomUUID().toString())
                        .locatorType(locatorType)
                        .locatorValue(locatorValue)
                        .build();
            }

            // Exactly one user action is wrapped in one RecordedAction, so each call sends a
            // single-step action carrying two to four new random uuids.
            RecordedUserAction userAction = RecordedUserAction.builder()
                    .uuid(UUID.randomUUID().toString())
                    .userAction(actionType)
                    .element(recordedElement)
                    .build();

            RecordedAction recordedAction = RecordedAction.builder()
                    .uuid(UUID.randomUUID().toString())
                    .actionText(actionText)
                    .userActions(List.of(userAction))
                    .build();

            // The id is trimmed only here, after the blank check, so surrounding spaces never
            // reach the payload.
            postToAtto(attoTaskId.trim(), recordedAction);
        } catch (Exception e) {
            // Catching here keeps build and conversion failures away from the command that
            // triggered recording; only the message is logged, not the stack trace.
            log.warn("Failed to record action '{}': {}", actionType, e.getMessage());
        }
    }

    private void postToAtto(String attoTaskUuid, RecordedAction recordedAction) {
        if (attoBaseUrl == null || attoBaseUrl.isBlank()) {
            log.warn("Atto base URL not set; cannot forward recorded action");
            return;
        }

        String url = attoBaseUrl.endsWith("/")
                ? attoBaseUrl + "captured-event"
                : attoBaseUrl + "/captured-event";

        // The envelope labels the event as a mobile recorded action, and recording_session_id is
        // always the fixed value "default".
        Map<String, Object> payload = new HashMap<>();
        payload.put("context", "mobile_recorded_action");
        payload.put("task_uuid", attoTaskUuid);
        payload.put("recording_session_id", "default");
        // convertValue turns the action into a plain map through its Jackson annotations, so
        // nested fields appear under names such as user_action and tag_name, and null fields are
        // left out.
        payload.put("value", objectMapper.convertValue(recordedAction, Map.class));

        // A new client is built with the timeouts above and closed after every post;
        // try-with-resources closes the response before the client.
        try (CloseableHttpClient client = DraralioHttpClientBuilder.createHttpClientBuilder(TIMEOUTS).build()) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new StringEntity(objectMapper.writeValueAsString(payload),
                    ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = client.execute(post)) {
                int status = response.getStatusLine().getStatusCode();
                // Only status 400 and above is logged; other codes pass silently and the response
                // body is never read.
                if (status >= 400) {
                    log.warn("atto captured-event returned {} for task {}", status, attoTaskUuid);
                }
            }
        } catch (Exception e) {
            // Connection, timeout and serialization errors are logged and swallowed, so a failed
            // post is neither retried nor reported to the caller.
            log.warn("Failed to POST recorded action to atto: {}", e.getMessage());
        }
    }
}
