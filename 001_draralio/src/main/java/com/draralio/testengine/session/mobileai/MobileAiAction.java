/*
 * Maps each agent action to the lowercase wire name that callers send, and turns incoming names
 * back into constants through a lookup table built once when the enum loads.
 */
package com.draralio.testengine.session.mobileai;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Enum of agent action names, looked up by their wire name
 * (the {@code action} passed to {@link MobileAiCommandService#execute}).
 */
public enum MobileAiAction {

    /**
     * MobileAiCommandService handles GET_CONTEXT itself: it only captures the screen and does not
     * pass it to the tool executor.
     */
    GET_CONTEXT("get_context"),

    TAP_ELEMENT_BY_INDEX("tap_element_by_index"),
    INPUT_TEXT("input_text"),
    CLEAR_INPUT("clear_input"),
    SWIPE("swipe"),
    SWIPE_WITH_COORDINATES("swipe_with_coordinates"),
    GO_BACK("go_back"),
    PRESS_HOME("press_home"),
    CHANGE_ORIENTATION("change_orientation"),
    HIDE_KEYBOARD("hide_keyboard"),
    ASSERT_ELEMENT_EXISTS("assert_element_exists"),
    ASSERT_ELEMENT_EXISTS_BY_TEXT("assert_element_exists_by_text"),
    ASSERT_ELEMENT_NOT_EXISTS("assert_element_not_exists"),
    ASSERT_TEXT_EQUALS("assert_text_equals"),
    ASSERT_TEXT_CONTAINS("assert_text_contains"),
    ASSERT_ELEMENT_STATE("assert_element_state"),
    GET_ELEMENT_TEXT("get_element_text"),
    TAP_AT_COORDINATES("tap_at_coordinates"),

    SWITCH_TO_CONTEXT("switch_to_context"),
    SWITCH_TO_WINDOW_HANDLE("switch_to_window_handle");

    private final String wire;

    MobileAiAction(String wire) {
        this.wire = wire;
    }

    public String wire() {
        return wire;
    }

    /**
     * Built while the enum initializes; toUnmodifiableMap throws on a repeated key, so two
     * constants with the same wire name would stop the enum from loading.
     */
    private static final Map<String, MobileAiAction> BY_WIRE = Stream.of(values())
            .collect(Collectors.toUnmodifiableMap(MobileAiAction::wire, a -> a));

    /**
     * The lookup is exact and case-sensitive: "swipe" gives SWIPE, while "Swipe", an unknown name
     * or null all give null.
     */
    public static MobileAiAction fromWire(String action) {
        return action == null ? null : BY_WIRE.get(action);
    }
}
