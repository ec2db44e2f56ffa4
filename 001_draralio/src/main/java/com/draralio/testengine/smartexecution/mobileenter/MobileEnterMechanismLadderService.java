/*
 * Maps each ActionMechanism to the MobileEnterService that implements it, and answers which
 * mechanism to start with and which one follows a given mechanism. The ladder is rebuilt from the
 * config on every call. NATIVE_ONLY uses NATIVE alone; any other model uses the configured ladder,
 * or the default when that is empty. The result is then filtered down to implemented mechanisms,
 * in their original order.
 */
package com.draralio.testengine.smartexecution.mobileenter;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ExecutionModel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class MobileEnterMechanismLadderService {

	// Used when the config names no ladder of its own.
	private static final List<ActionMechanism> DEFAULT_LADDER = List.of(
			ActionMechanism.NATIVE, ActionMechanism.W3C_DWELL);

	/**
	 * When two services report the same mechanism, the one later in the injected list replaces the
	 * earlier one.
	 */
	private final Map<ActionMechanism, MobileEnterService> mechanisms = new EnumMap<>(ActionMechanism.class);

	@Autowired
	public MobileEnterMechanismLadderService(List<MobileEnterService> available) {
		for (MobileEnterService enterService : available) {
			mechanisms.put(enterService.mechanism(), enterService);
		}
		log.debug("Enter mechanisms available on a device: {}", mechanisms.keySet());
	}

	//The mechanism to open with for this config.
	public MobileEnterService first(SmartExecutionConfig config) {
		List<ActionMechanism> ladder = ladderFor(config);
		// This is empty when no rung is implemented, for example NATIVE_ONLY with no NATIVE
		// service. An empty ladder throws rather than returning null.
		if (ladder.isEmpty()) {
			throw new IllegalStateException("No way of typing is available for execution model "
					+ config.executionModel());
		}
		return mechanisms.get(ladder.get(0));
	}

	//The next mechanism to escalate to after `current`, or null when nothing remains.
	public MobileEnterService after(ActionMechanism current, SmartExecutionConfig config) {
		List<ActionMechanism> ladder = ladderFor(config);
		int position = ladder.indexOf(current);
		// indexOf gives -1 when current has been filtered out or is not in this config's ladder.
		// Both that case and the last rung end the climb with null.
		if (position < 0 || position == ladder.size() - 1) {
			log.debug("Nothing beyond {} for execution model {}", current, config.executionModel());
			return null;
		}
		ActionMechanism next = ladder.get(position + 1);
		log.info("Escalating from {} to {}", current, next);
		return mechanisms.get(next);
	}

	private List<ActionMechanism> ladderFor(SmartExecutionConfig config) {
		ExecutionModel model = config.executionModel();
		if (model == ExecutionModel.NATIVE_ONLY) {
			return implemented(List.of(ActionMechanism.NATIVE));
		}
		return implemented(configured(config));
	}

	private List<ActionMechanism> configured(SmartExecutionConfig config) {
		List<ActionMechanism> ladder = config.mechanismLadder();
		// mechanismLadder must be non-null, because isEmpty is called on it directly.
		return ladder.isEmpty() ? DEFAULT_LADDER : ladder;
	}

	//Keeps only the rungs that some available mechanism implements.
	private List<ActionMechanism> implemented(List<ActionMechanism> ladder) {
		List<ActionMechanism> usable = new ArrayList<>();
		for (ActionMechanism rung : ladder) {
			if (mechanisms.containsKey(rung)) {
				usable.add(rung);
			} else {
				// A skipped rung shifts the later rungs down. A ladder of [X, NATIVE], where X has
				// no service, starts at NATIVE.
				log.warn("Ladder names {} but nothing types with it; that rung will be skipped", rung);
			}
		}
		return usable;
	}
}
