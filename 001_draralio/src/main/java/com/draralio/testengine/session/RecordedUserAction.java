/*
 * One step inside a recorded action, pairing an action type with the element it touched; Jackson
 * omits null fields, so a step without an element carries no element key.
 */
package com.draralio.testengine.session;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One physical interaction within a high-level RecordedAction.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecordedUserAction {

    private String uuid;

    /** e.g. "tap_element", "send_keys". */
    @JsonProperty("user_action")
    private String userAction;

    private RecordedElement element;
}
