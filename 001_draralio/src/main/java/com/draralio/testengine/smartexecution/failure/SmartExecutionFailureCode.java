/*
 * Defines a fixed set of failure codes for smart execution, each pairing a cause sentence, a
 * next-step sentence and the ErrorCodes value it is reported under. Lombok generates the
 * constructor that each constant's three arguments feed, in field order, and the getters that
 * expose them. group() sorts every constant into a FailureGroup through an exhaustive switch that
 * does not follow the section headings used to arrange the constants. All fields are final and
 * hold strings or enum values, so the constants carry no mutable state.
 */
package com.draralio.testengine.smartexecution.failure;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The closed taxonomy smart execution classifies failures into.
 *
 * <p>Every code carries a cause, a next step, and the error code it is reported under.
 */
@RequiredArgsConstructor
@Getter
public enum SmartExecutionFailureCode {

    // ------------------------------------------------------------------ target and identity --

    HOST_REF_MISSING(
            "The element is recorded as living inside a frame or shadow root, but the reference "
                    + "to that host is missing from the record.",
            "Re-record the element so its host is captured, or clear the host declaration if the "
                    + "element is really at page level. Nothing can be resolved at run time from an "
                    + "incomplete record.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Like HOST_REF_MISSING, this is a fault in the stored record rather than the page, and
     * group() places both under DATA_INTEGRITY, so re-running against the same record cannot
     * change the outcome.
     */
    HOST_CHAIN_COLLAPSED(
            "The element's host chain names the same record twice, so two separate nested hosts "
                    + "were saved as one.",
            "Re-record the element. This happens when nested hosts look identical to the "
                    + "recorder, most often iframes with no distinguishing attributes.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Shares NO_SUCH_ELEMENT with the element-level not-found codes, so a caller that keeps only
     * the error code cannot tell a missing host from a missing element.
     */
    HOST_NOT_FOUND(
            "A frame or shadow root that the element lives inside could not be found on the page.",
            "Check that the page reached this step in the expected state, and that the host still "
                    + "exists with the locator that was recorded for it.",
            ErrorCodes.NO_SUCH_ELEMENT),

    /**
     * Reported under the same ELEMENT_CRITERIA_MISMATCH code as AMBIGUOUS_MATCH; the two differ
     * only in whether the locator that matched too much belongs to the host or to the element
     * itself.
     */
    AMBIGUOUS_HOST(
            "More than one frame or shadow root matched the recorded locator, so the right one "
                    + "could not be identified.",
            "Give the host a locator that matches exactly one element - an id or a "
                    + "distinguishing attribute rather than a title several of them share.",
            ErrorCodes.ELEMENT_CRITERIA_MISMATCH),

    // ---------------------------------------------------------------------- finding elements --

    ELEMENT_NOT_FOUND(
            "The element was not on the page within the time allowed for finding it.",
            "Check the locator still matches the application, and that the step before this one "
                    + "leaves the page in the state this step expects.",
            ErrorCodes.NO_SUCH_ELEMENT),

    /**
     * The next-step text states the engine's rule that several visible matches stop the step
     * rather than picking one, so the text must stay in line with whatever code raises this
     * constant.
     */
    AMBIGUOUS_MATCH(
            "More than one visible element matched the locator, so the intended one could not be "
                    + "identified.",
            "Give the element a locator that matches exactly one thing. The engine will not "
                    + "choose between candidates, because choosing wrongly is worse than stopping.",
            ErrorCodes.ELEMENT_CRITERIA_MISMATCH),

    /**
     * One of four not-found variants reported as NO_SUCH_ELEMENT, along with ELEMENT_NOT_FOUND,
     * WRONG_CONTEXT and ABSENT; each gives a different diagnosis of why the element was not found.
     */
    WRONG_SCREEN(
            "The element was not found, and the page does not look like the screen this step "
                    + "was recorded against.",
            "Look at the steps before this one. The journey diverged earlier, and this step is "
                    + "running against a page it was never meant to see.",
            ErrorCodes.NO_SUCH_ELEMENT),

    /**
     * Although listed with the element-finding codes, group() puts this one under OS_LIFECYCLE
     * rather than SHARED, because it concerns native and webview contexts in a hybrid app.
     */
    WRONG_CONTEXT(
            "The element was not found in the context the step was running in, and it looks "
                    + "like it belongs to a webview rather than the native screen.",
            "Add a switch-to-webview step before this one. A hybrid app's web content is a "
                    + "separate context that the session has to be told to enter; a native context "
                    + "cannot see into it.",
            ErrorCodes.NO_SUCH_ELEMENT),

    /**
     * Differs from WRONG_SCREEN only in its diagnosis: here the screen matched what was recorded,
     * so the advice points at the element instead of at earlier steps.
     */
    ABSENT(
            "The element was not found, and the screen is the right one - it simply is not "
                    + "there.",
            "Confirm the element should exist at this point in the journey. If the application "
                    + "changed, re-record it.",
            ErrorCodes.NO_SUCH_ELEMENT),

    // ---------------------------------------------------------------------- element state --

    FIELD_READONLY(
            "The field is marked read-only, so it cannot accept input.",
            "This is the application stating the field is not editable here. Check whether the "
                    + "step belongs at this point, rather than forcing a value into it.",
            ErrorCodes.INVALID_ELEMENT_STATE_EXCEPTION),

    /**
     * Shares INVALID_ELEMENT_STATE_EXCEPTION with FIELD_READONLY and INVALID_STATE; its cause says
     * the disabled state lasted the whole wait, which separates it from a brief disabled moment.
     */
    ELEMENT_DISABLED(
            "The element stayed disabled for the whole wait, so the action could not be "
                    + "performed.",
            "Find what the application needs before it enables this element - usually an earlier "
                    + "field, or a request that has not come back yet.",
            ErrorCodes.INVALID_ELEMENT_STATE_EXCEPTION),

    /**
     * Generic case for an element that was found but could not be used; POINTER_EVENTS_NONE,
     * PAINT_PENDING, NOT_HITTABLE and KEYBOARD_PERSISTENT report under the same
     * ELEMENT_NOT_INTERACTABLE code with more specific causes.
     */
    NOT_INTERACTABLE(
            "The element was found but could not be interacted with.",
            "Check whether it is hidden, has no size, or is covered by something else at the "
                    + "moment this step runs.",
            ErrorCodes.ELEMENT_NOT_INTERACTABLE),

    /**
     * The cause and the advice point at a locator that hits a label or wrapper instead of the
     * control, which sets this apart from FIELD_READONLY and ELEMENT_DISABLED under the same error
     * code.
     */
    INVALID_STATE(
            "The element was found but was in a state that rejects this action.",
            "Check the locator points at the control itself rather than a label or a wrapper "
                    + "around it.",
            ErrorCodes.INVALID_ELEMENT_STATE_EXCEPTION),

    /**
     * The only constant reported as ELEMENT_CLICK_INTERCEPTED_EXCEPTION, so that error code maps
     * back to this single failure.
     */
    ELEMENT_OBSCURED(
            "Something on top of the element absorbed the interaction.",
            "Look for a dialog, cookie banner, sticky header or spinner covering the element "
                    + "at this point in the journey.",
            ErrorCodes.ELEMENT_CLICK_INTERCEPTED_EXCEPTION),

    /**
     * The next-step text treats this as a state the application chose on purpose, so the advice is
     * to wait rather than to change the locator.
     */
    POINTER_EVENTS_NONE(
            "The element is set to ignore pointer input, so it cannot receive the interaction.",
            "This is a deliberate state in the application. Check whether the step should wait "
                    + "until the element becomes interactive.",
            ErrorCodes.ELEMENT_NOT_INTERACTABLE),

    /**
     * The element counted as present and visible, so the advice is about settling the rendering,
     * not about the locator.
     */
    PAINT_PENDING(
            "The element was in the page and visible, but had not finished being drawn when the "
                    + "action ran.",
            "Usually an animation or a late render. If it keeps happening, wait for the "
                    + "surrounding content to settle before this step.",
            ErrorCodes.ELEMENT_NOT_INTERACTABLE),

    /**
     * The only constant reported as MOVE_TARGET_OUT_OF_BOUND_EXCEPTION; its advice covers both
     * scrolling and any offset the step adds to the aim point.
     */
    TARGET_OUT_OF_BOUNDS(
            "The point the action aimed at fell outside the visible page.",
            "Check the element is scrolled into view, and that any offset the step uses still "
                    + "lands on it.",
            ErrorCodes.MOVE_TARGET_OUT_OF_BOUND_EXCEPTION),

    /**
     * group() places this under IOS_SPECIFIC, yet it is reported with the same
     * ELEMENT_NOT_INTERACTABLE code as the cross-platform interaction failures.
     */
    NOT_HITTABLE(
            "The element is on screen but iOS reports that a tap at it would not reach it.",
            "Something transparent is over it, or it is only partly on screen. Scroll it fully "
                    + "into view, or check for an overlay the app leaves behind after a transition.",
            ErrorCodes.ELEMENT_NOT_INTERACTABLE),

    /**
     * The second IOS_SPECIFIC constant; its next-step text says a shallower tree was already
     * tried, so the text assumes the lookup retried before this code was chosen.
     */
    SNAPSHOT_TIMEOUT(
            "iOS could not produce the accessibility tree for this screen in time, so the element "
                    + "could not be looked for.",
            "The screen is too deep or too large for XCUITest to snapshot quickly. A shallower "
                    + "tree was already tried; simplifying the screen under test is the durable fix.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    // --------------------------------------------------------------------- app and device --

    APP_CRASHED(
            "The application under test is no longer running, so the step had nothing to act on.",
            "Check the device logs collected with this failure. A crash on the step before this "
                    + "one is the usual cause.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * This and the other app and device codes up to WEBVIEW_NOT_ATTACHED fall under OS_LIFECYCLE
     * in group(), with WRONG_CONTEXT joining them from the element-finding section.
     */
    APP_NOT_FOREGROUND(
            "The application under test was not in the foreground when the step ran.",
            "Something took the screen - a system dialog, a notification, or another app. Check "
                    + "what the step before this one left on screen.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Reported under the general TEST_ENGINE_EXCEPTION code, like most app and device failures, so
     * only this constant separates a locked screen from the others.
     */
    DEVICE_LOCKED(
            "The device screen was off or locked, so nothing could be tapped.",
            "Check the device state at the start of the run; a lock mid-run usually means the "
                    + "session idled.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Its error code is ELEMENT_NOT_INTERACTABLE, not the TEST_ENGINE_EXCEPTION used by its
     * OS_LIFECYCLE neighbours, because the keyboard blocks one element rather than the whole app.
     */
    KEYBOARD_PERSISTENT(
            "The soft keyboard stayed over the element after being dismissed.",
            "Add a step that closes the keyboard explicitly, or target an element outside the "
                    + "area it covers.",
            ErrorCodes.ELEMENT_NOT_INTERACTABLE),

    /**
     * The next-step text refers to a screenshot, a screen source and a dismissal policy, so
     * changes to what gets collected on failure should keep this text accurate.
     */
    SYSTEM_DIALOG_BLOCKED(
            "A system dialog was on top of the application and could not be dismissed.",
            "The screenshot and screen source collected with this failure name the dialog. A "
                    + "dialog seen often is worth adding to the dismissal policy.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Unlike WEBVIEW_NOT_ATTACHED, the webview was entered and then lost, so the fix is to switch
     * again after the navigation, not to wait longer.
     */
    CONTEXT_LOST(
            "The webview this step was running in is no longer attached.",
            "A navigation inside the webview detaches it. Add a step that switches to the "
                    + "webview again after the navigation.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Reported as NO_SUCH_ELEMENT, like the not-found codes, because from the step's point of view
     * the web element could not be reached at all.
     */
    WEBVIEW_NOT_ATTACHED(
            "The application exposed no webview to enter, so a web element could not be reached.",
            "Webviews attach later than the app looks ready. If the content is genuinely web, give "
                    + "the step longer to wait for it; if it is native, the locator is a web one by "
                    + "mistake.",
            ErrorCodes.NO_SUCH_ELEMENT),

    // -------------------------------------------------------- automation server and transport --

    AUTOMATION_SERVER_DOWN(
            "The automation server on the device stopped responding.",
            "UiAutomator2 or WebDriverAgent died or hung mid-command. A single occurrence is "
                    + "usually the device; repeated ones in a run are worth escalating.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Android counterpart of WDA_SERVER_DOWN; both causes say a restart was attempted and failed,
     * which separates them from the plain AUTOMATION_SERVER_DOWN.
     */
    INSTRUMENTATION_CRASHED(
            "The UiAutomator2 instrumentation process on the device died, and restarting it did "
                    + "not recover the session.",
            "Nothing about the test caused this. If it recurs on the same device, take the "
                    + "device out of the pool; the device logs collected here name what killed "
                    + "the process.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Together with the other server and transport codes, CDP_SYNC_LOST and SESSION_DEAD, group()
     * sorts this under SERVER_TRANSPORT.
     */
    WDA_SERVER_DOWN(
            "WebDriverAgent on the device stopped answering, and restarting it did not recover "
                    + "the session.",
            "Nothing about the test caused this. WebDriverAgent is the least stable link on real "
                    + "iOS devices; if it recurs on the same device, take the device out of the pool.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * The next-step text defers to the run policy for the remaining tests, which marks this as a
     * device fault rather than one tied to a single step.
     */
    ADB_OFFLINE(
            "The device stopped responding to the host over ADB.",
            "A device-level fault rather than a test one: a cable, a reboot, or a device that "
                    + "went to sleep. The run policy decides what happens to the remaining tests.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * The next-step text says neither cause can be worked around from inside the test, so this
     * code is meant as a final result, not a reason to retry.
     */
    INJECT_EVENTS_DENIED(
            "The device refused to let the automation server inject input events.",
            "The app under test is on a screen the platform protects, or the instrumentation "
                    + "lost its permission. Neither can be worked around from inside the test.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    // ---------------------------------------------------------------------------------- browser --

    RERENDER_CHURN(
            "The page kept replacing the element while the step was trying to use it.",
            "The screen is re-rendering repeatedly. Let the data settle before this step, or "
                    + "target a container that survives the re-render.",
            ErrorCodes.STALE_ELEMENT_EXCEPTION),

    /**
     * The cause counts two alerts within one step, so a single alert handled during the step does
     * not lead to this code.
     */
    UNEXPECTED_ALERT_LOOP(
            "A browser alert appeared twice during this step.",
            "Handle the alert with a step of its own rather than relying on it being dismissed "
                    + "automatically.",
            ErrorCodes.UNHANDLED_ALERT_EXCEPTION),

    /**
     * The only constant reported as NO_SUCH_WINDOW_EXCEPTION.
     */
    WINDOW_CLOSED(
            "The tab or window this step was working in was closed.",
            "Check whether an earlier step closed it, and switch to the intended window before "
                    + "this step runs.",
            ErrorCodes.NO_SUCH_WINDOW_EXCEPTION),

    // ------------------------------------------------------------------------ action completion --

    VALUE_EMPTY(
            "The action reported success, but the field was still empty afterwards.",
            "Check whether the field clears when it loses focus, or whether something else "
                    + "takes focus while the page is still loading.",
            ErrorCodes.POST_ACTION_ASSERTION_FAILURE),

    /**
     * One of four post-action checks, along with VALUE_EMPTY, VALUE_TRUNCATED and VERIFY_FAILED,
     * all reported as POST_ACTION_ASSERTION_FAILURE, where the action itself claimed success.
     */
    VALUE_MISMATCH(
            "The action reported success, but the field holds something other than the test data.",
            "Look for an input mask or a component that reformats or rejects part of the value.",
            ErrorCodes.POST_ACTION_ASSERTION_FAILURE),

    /**
     * A narrower case of VALUE_MISMATCH: the field kept the start of the value. For example, test
     * data of 12 characters in a field limited to 10 leaves the first 10.
     */
    VALUE_TRUNCATED(
            "The field accepted only the first part of the test data.",
            "The field most likely has a maximum length shorter than the value. Shorten the "
                    + "test data, or confirm the limit is intended.",
            ErrorCodes.POST_ACTION_ASSERTION_FAILURE),

    /**
     * The broadest post-action check, used when no effect at all could be confirmed, rather than a
     * field value that differs from the test data.
     */
    VERIFY_FAILED(
            "The action reported success, but no effect of it could be confirmed afterwards.",
            "The interaction reached the page without changing anything. Check the locator "
                    + "points at the control that performs the action rather than something next "
                    + "to it.",
            ErrorCodes.POST_ACTION_ASSERTION_FAILURE),

    /**
     * Unlike ACTION_DELIVERY_UNKNOWN, the browser did answer, with a timeout, so the outcome of
     * the command is known.
     */
    ACTION_TIMEOUT(
            "The browser did not finish the command within the time allowed.",
            "Usually a page navigation still in flight. Check whether the step before this one "
                    + "leaves the page loading.",
            ErrorCodes.ELEMENT_TIMEOUT),

    /**
     * The next-step text says the step was not retried, because repeating it could apply the
     * action twice; callers that change retry behaviour should keep this text true.
     */
    ACTION_DELIVERY_UNKNOWN(
            "The browser never answered, so whether the action took effect could not be "
                    + "established.",
            "The step was deliberately not retried, because repeating it could apply the action "
                    + "twice. Re-run the test to confirm what happened.",
            ErrorCodes.WEBDRIVER_EXCEPTION),

    /**
     * Listed with the action codes but sorted by group() into SERVER_TRANSPORT, since the fault
     * lies in the driver-browser link rather than the page.
     */
    CDP_SYNC_LOST(
            "The connection between the automation driver and the browser failed twice during "
                    + "this step.",
            "Usually a heavy page stalling the browser. Re-run the test; if it repeats, reduce "
                    + "what the page is doing at this point.",
            ErrorCodes.WEBDRIVER_EXCEPTION),

    /**
     * The only constant reported as JAVA_SCRIPT_EXCEPTION; it covers errors raised by the scripted
     * fallback itself, not the failure that led to it.
     */
    JS_FALLBACK_FAILED(
            "The scripted fallback raised an error of its own.",
            "The script could not run against this element. Check the page for a conflicting "
                    + "script or a content policy that blocks it.",
            ErrorCodes.JAVA_SCRIPT_EXCEPTION),

    // ----------------------------------------------------------------- payload and session --

    INVALID_SELECTOR(
            "The locator is not valid and could not be compiled.",
            "Correct the locator on the element. Retrying it cannot help - no amount of retrying "
                    + "makes an invalid expression valid - but auto-heal is offered a chance to "
                    + "find the element by one of its recorded alternatives, so a step may still "
                    + "pass on a locator that needs fixing.",
            ErrorCodes.INVALID_SELECTOR),

    /**
     * group() puts this and INVALID_SELECTOR under DATA_INTEGRITY with the host-record faults: the
     * step's own data is at fault, and the page was never searched.
     */
    PAYLOAD_UNREADABLE(
            "The step's element or test data could not be read.",
            "Check that the step still has an element selected and its test data filled in. This "
                    + "is not about the page: nothing was looked for, because the step did not say "
                    + "what to look for.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Listed with payload faults, but group() sorts it into SERVER_TRANSPORT; it is the only
     * constant reported as NO_SUCH_SESSION_EXCEPTION.
     */
    SESSION_DEAD(
            "The browser session has gone, so no further commands can run.",
            "The browser crashed or was closed. The run starts a fresh session; re-run the test.",
            ErrorCodes.NO_SUCH_SESSION_EXCEPTION),

    // ---------------------------------------------------------------------------------- engine --

    BUDGET_EXHAUSTED(
            "The step used all of the time it was allowed for recovery without succeeding.",
            "Read the timing breakdown to see where the time went, then either address what is "
                    + "slow or raise the time this step is allowed.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Grouped under ENGINE with the time budget and internal faults, because a cancelled run is
     * not a failure of the test.
     */
    RUN_CANCELLED(
            "The run was stopped while this step was executing.",
            "Nothing to fix - the step did not fail on its own account.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * Separate from UNEXPECTED: this one marks a defect inside smart execution, while UNEXPECTED
     * marks an error the taxonomy has no entry for.
     */
    ENGINE_FAULT(
            "Smart execution hit a defect in its own handling of this step.",
            "This is our bug rather than a problem with the test. The underlying error is "
                    + "recorded in the step metadata; please report it.",
            ErrorCodes.TEST_ENGINE_EXCEPTION),

    /**
     * The only constant reported as GENERIC_ERROR; every other code maps to a more specific
     * ErrorCodes value.
     */
    UNEXPECTED(
            "The step failed in a way smart execution does not yet recognize.",
            "The original error is recorded in the step metadata. Please report it so this "
                    + "failure can be given handling of its own.",
            ErrorCodes.GENERIC_ERROR);

    /**
     * Filled by the Lombok constructor from the first argument of each constant; the constructor
     * takes the fields in declaration order, so swapping this field with nextStep would silently
     * swap every cause and next-step text, since both are strings.
     */
    private final String cause;
    /**
     * Second constructor argument, read through the generated getNextStep().
     */
    private final String nextStep;
    /**
     * Not unique: many constants share values such as TEST_ENGINE_EXCEPTION or NO_SUCH_ELEMENT, so
     * an ErrorCodes value cannot be mapped back to a single failure code.
     */
    private final ErrorCodes errorCode;

    /**
     * The category this failure belongs to.
     *
     * <p>Failures that can occur on every platform are {@link FailureGroup#SHARED}.
     */
    public FailureGroup group() {
        // A switch expression over an enum with no default branch must name every constant, so
        // adding a constant without placing it in a group stops compilation instead of returning
        // null at run time.
        return switch (this) {
            // Failures in the stored element or step data, where nothing on the page was looked
            // at.
            case HOST_REF_MISSING, HOST_CHAIN_COLLAPSED, INVALID_SELECTOR, PAYLOAD_UNREADABLE ->
                    FailureGroup.DATA_INTEGRITY;

            // Each constant may appear in only one case label, so moving a code to a different
            // group means removing it here as well.
            case HOST_NOT_FOUND, AMBIGUOUS_HOST, ELEMENT_NOT_FOUND, AMBIGUOUS_MATCH,
                    WRONG_SCREEN, ABSENT,
                    FIELD_READONLY, ELEMENT_DISABLED, NOT_INTERACTABLE, INVALID_STATE,
                    ELEMENT_OBSCURED, POINTER_EVENTS_NONE, PAINT_PENDING, TARGET_OUT_OF_BOUNDS,
                    RERENDER_CHURN, UNEXPECTED_ALERT_LOOP, WINDOW_CLOSED,
                    VALUE_EMPTY, VALUE_MISMATCH, VALUE_TRUNCATED, VERIFY_FAILED,
                    ACTION_TIMEOUT, ACTION_DELIVERY_UNKNOWN, JS_FALLBACK_FAILED ->
                    FailureGroup.SHARED;

            // App, device and webview-context states outside the page itself; WRONG_CONTEXT sits
            // here rather than among the not-found codes it is listed with.
            case WRONG_CONTEXT, APP_CRASHED, APP_NOT_FOREGROUND, DEVICE_LOCKED,
                    KEYBOARD_PERSISTENT, SYSTEM_DIALOG_BLOCKED, CONTEXT_LOST,
                    WEBVIEW_NOT_ATTACHED -> FailureGroup.OS_LIFECYCLE;

            // The two failures whose causes name iOS directly.
            case NOT_HITTABLE, SNAPSHOT_TIMEOUT -> FailureGroup.IOS_SPECIFIC;

            // Mixes mobile automation servers, the device bridge and the browser's driver link and
            // session; what they share is that the channel to the target failed, not the target.
            case AUTOMATION_SERVER_DOWN, INSTRUMENTATION_CRASHED, WDA_SERVER_DOWN,
                    ADB_OFFLINE, INJECT_EVENTS_DENIED, CDP_SYNC_LOST, SESSION_DEAD ->
                    FailureGroup.SERVER_TRANSPORT;

            // Outcomes decided by smart execution itself, namely its time budget, cancellation,
            // its own defects and unclassified errors, rather than by the page or device.
            case BUDGET_EXHAUSTED, RUN_CANCELLED, ENGINE_FAULT, UNEXPECTED ->
                    FailureGroup.ENGINE;
        };
    }
}
