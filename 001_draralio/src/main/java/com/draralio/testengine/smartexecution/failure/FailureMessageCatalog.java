/*
 * Builds the final failure text from a FailureContext and an optional ExecutionTrace, in a fixed
 * order: headline, a blank line, "Cause" with the code's name, then "Tried" and "Time" when there
 * is something to show, and "Next" last. When the trace has attempt labels, they replace the
 * context's own list. A null trace drops the timeline.
 */
package com.draralio.testengine.smartexecution.failure;

import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Renders the final failure message: a headline, then labeled "Cause", "Tried", "Time" and "Next"
 * lines. "Tried" and "Time" appear only when there is something to show; every code renders the
 * same frame.
 */
@Component
public class FailureMessageCatalog {

    private static final String DEFAULT_ACTION = "complete the step";

    public String render(FailureContext context, ExecutionTrace trace) {
        // The headline is followed by one empty line before the labeled lines.
        StringBuilder message = new StringBuilder(headline(context)).append("\n\n");
        message.append("Cause   ").append(explanation(context))
                .append(" (").append(context.code().name()).append(")\n");
        appendTried(message, triedLabels(context, trace));
        appendTime(message, trace);
        // "Next" is appended without a trailing newline, so the message never ends with a line
        // break.
        return message.append("Next    ").append(context.code().getNextStep()).toString();
    }

    private void appendTime(StringBuilder message, ExecutionTrace trace) {
        // The timeline renders only when the trace has entries.
        if (trace == null || trace.entries().isEmpty()) {
            return;
        }
        message.append("Time    ");
        // Each label is padded to eight characters. Continuation lines of a multi-line timeline
        // get eight spaces so they line up under the first line's text.
        message.append(trace.renderTimeline().replace("\n", "\n        "));
        message.append("\n");
    }

    private String headline(FailureContext context) {
        // For example, a null action label with description "Login" gives: Could not complete the
        // step on the element "Login".
        String action = context.actionLabel() == null ? DEFAULT_ACTION : context.actionLabel();
        String element = context.elementDescription();
        return element != null && !element.isBlank()
                ? "Could not " + action + " on the element \"" + element + "\"."
                : "Could not " + action + ".";
    }

    private String explanation(FailureContext context) {
        String override = context.overriddenCause();
        // A blank override counts as absent. The observed detail is joined after the cause with a
        // single space.
        String base = override != null && !override.isBlank() ? override : context.code().getCause();
        return context.observed() == null || context.observed().isBlank()
                ? base
                : base + " " + context.observed();
    }

    private List<String> triedLabels(FailureContext context, ExecutionTrace trace) {
        // Trace labels replace the context's attempts; the two lists are not merged.
        return trace != null && !trace.attemptedLabels().isEmpty()
                ? trace.attemptedLabels()
                : context.attemptsTried();
    }

    private void appendTried(StringBuilder message, List<String> attempts) {
        if (attempts.isEmpty()) {
            return;
        }
        message.append("Tried   ").append(String.join("; ", attempts));
        // For one attempt the line ends ". It did not succeed."; for two or more it ends ". None
        // of them worked."
        message.append(attempts.size() == 1 ? ". It did not succeed.\n" : ". None of them worked.\n");
    }
}
