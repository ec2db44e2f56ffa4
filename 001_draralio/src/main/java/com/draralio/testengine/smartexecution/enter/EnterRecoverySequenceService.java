package com.draralio.testengine.smartexecution.enter;

import com.draralio.testengine.smartexecution.enter.attempt.EnterRecoveryAttempt;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Runs the enter recovery rungs against a broken field: each one is asked whether it
 * applies, and those that do are tried in the declared order.
 *
 * <p>The rungs are registered as services of their own; only rungs whose id is in
 * the declared order are ever run.
 */
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
@Log4j2
public class EnterRecoverySequenceService {

    /*
     * The order in which rungs are tried, by id.
     */
    private static final List<String> ORDER = List.of(
            "focus-and-retype",
            "clear-and-retype",
            "char-by-char-retype",
            "trusted-events-retype",
            "javascript-value");

    /**
     * The order in this injected list does not matter, because ordered() sorts it by ORDER.
     */
    private final List<EnterRecoveryAttempt> availableRungs;

    /**
     * Carries out the one rung a handler named, if the budget allows, it applies and
     * it has not already been tried for this code.
     *
     * @return the id of the rung carried out, or {@code null} when nothing ran.
     */
    public String recoverWith(EnterRequest request, SmartExecutionFailureCode code,
                              String rungId) {
        for (EnterRecoveryAttempt rung : ordered()) {
            if (!rung.id().equals(rungId)) {
                continue;
            }
            // Budget and applicability are checked before marking, so a rung that cannot run now
            // is not recorded as tried and may run later.
            if (!request.budget().hasRemaining() || !rung.appliesTo(request)) {
                log.info("{} is the fix for {} but cannot run here", rungId, code);
                return null;
            }
            // markAttempted returning false means the rung was already tried for this code, which
            // stops the same rung from repeating on one failure.
            if (!request.cursor().markAttempted(code, rung.id())) {
                return null;
            }

            runAndCharge(rung, request);
            return rung.id();
        }

        // The named rung is not registered or not in the declared order.
        log.error("No rung called {} is registered", rungId);
        return null;
    }

    /**
     * Carries out the next rung that applies and has not already been tried for this
     * code. Rungs that do not apply are recorded as skipped.
     *
     * <p>The budget is checked before each rung; when it is spent nothing more runs.
     *
     * @return the id of the rung carried out, or {@code null} when nothing ran.
     */
    public String recover(EnterRequest request, SmartExecutionFailureCode code) {
        for (EnterRecoveryAttempt rung : ordered()) {
            // The check runs before each rung, including rungs that would only be skipped, so a
            // spent budget also stops the recording of skips.
            if (!request.budget().hasRemaining()) {
                log.warn("No time left to try {}", rung.id());
                return null;
            }
            if (!rung.appliesTo(request)) {
                recordSkip(request, rung);
                continue;
            }
            // A rung already tried for this code is passed over without a trace entry, unlike one
            // that does not apply.
            if (!request.cursor().markAttempted(code, rung.id())) {
                continue;
            }

            // Only one rung runs per call, and callers call again for the next.
            runAndCharge(rung, request);
            return rung.id();
        }

        log.info("Every recovery rung for {} has been tried", code);
        return null;
    }

    /** The registered rungs, in the declared order. */
    private List<EnterRecoveryAttempt> ordered() {
        List<EnterRecoveryAttempt> known = new ArrayList<>();
        for (EnterRecoveryAttempt rung : availableRungs) {
            if (ORDER.contains(rung.id())) {
                known.add(rung);
                continue;
            }
            // A rung that cannot be placed in the order is left out.
            log.warn("Recovery rung {} is not in the declared order and will never run",
                    rung.id());
        }
        // indexOf is never -1 here because the filter above kept only ids found in ORDER.
        known.sort(Comparator.comparingInt(rung -> ORDER.indexOf(rung.id())));
        return known;
    }

    /** Runs one rung and accounts for what it cost, held up or not. */
    private void runAndCharge(EnterRecoveryAttempt rung, EnterRequest request) {
        long startedAt = System.currentTimeMillis();
        try {
            rung.attempt(request);
            // Recorded with success true even when the rung fails; the outcome text is what tells
            // the two apart.
            record(request, rung, startedAt, "applied");
        } catch (RuntimeException failed) {
            record(request, rung, startedAt, "could not be carried out");
            // A rung's failure reaches the caller after its time is charged, and no further rung
            // is tried in this call.
            throw failed;
        }
    }

    /** A skip is recorded even though it costs nothing. */
    private void recordSkip(EnterRequest request, EnterRecoveryAttempt rung) {
        // Skips are charged nothing against the budget; they are only written to the trace.
        request.trace().record(TracePhase.ENTER_RECOVERY, rung.id(),
                rung.id() + " did not apply here", Duration.ZERO, false);
    }

    /** One rung's work, charged and recorded. */
    private void record(EnterRequest request, EnterRecoveryAttempt rung,
                        long startedAt, String outcome) {

        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
        request.budget().charge(took);

        request.trace().record(TracePhase.ENTER_RECOVERY, rung.id(),
                rung.id() + ": " + outcome, took, true);
    }
}
