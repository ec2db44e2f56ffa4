/*
 * JSON model of a recorded action, whose fields are serialized as uuid, action_text and
 * user_actions.
 */
package com.draralio.testengine.session;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecordedAction {
    private String uuid;

    @JsonProperty("action_text")
    private String actionText;

    @JsonProperty("user_actions")
    @Builder.Default
    private List<RecordedUserAction> userActions = new ArrayList<>();
}
