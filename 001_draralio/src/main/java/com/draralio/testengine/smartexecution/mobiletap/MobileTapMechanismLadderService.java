package com.draralio.testengine.smartexecution.mobiletap;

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

/**
 * Decides which mechanisms a mobile tap may try, and in what order.
 *
 * <ul>
 *   <li>{@code NATIVE_ONLY} → {@code NATIVE} only.
 *   <li>{@code JS_FIRST} → the configured ladder from {@code JAVASCRIPT} onward, or the full ladder
 *       when nothing from there on is implemented.
 *   <li>Any other model → the configured ladder, or {@code NATIVE → W3C_DWELL → COORDINATES} when
 *       the config names none.
 * </ul>
 *
 * <p>Rungs that no {@link MobileTapService} implements are skipped.
 */
@Log4j2
@Service
public class MobileTapMechanismLadderService {
  /**
   * The standard ladder: a native tap first, then a dwell, and only then coordinates.
   */
  private static final List<ActionMechanism> DEFAULT_LADDER =
      List.of(ActionMechanism.NATIVE, ActionMechanism.W3C_DWELL, ActionMechanism.COORDINATES);

  /**
   * An EnumMap keyed by mechanism: if two services report the same mechanism, the later one in the
   * injected list replaces the earlier.
   */
  private final Map<ActionMechanism, MobileTapService> mechanisms = new EnumMap<>(ActionMechanism.class);

  @Autowired
  public MobileTapMechanismLadderService(List<MobileTapService> available) {
    for (MobileTapService mechanism : available) {
      mechanisms.put(mechanism.mechanism(), mechanism);
    }
    log.debug("Tap mechanisms available: {}", mechanisms.keySet());
  }

  /**
   * The mechanism to try first for this request, already read against its execution model.
   *
   * @throws IllegalStateException when no implemented rung survives the execution model.
   */
  public MobileTapService first(SmartExecutionConfig config) {
    List<ActionMechanism> ladder = ladderFor(config);
    if (ladder.isEmpty()) {
      throw new IllegalStateException(
          "No tap mechanism is available for execution model " + config.executionModel());
    }
    // The ladder is never empty at this point, and every rung in it is implemented, so this lookup
    // never returns null.
    return mechanisms.get(ladder.get(0));
  }

  /**
   * The mechanism to escalate to after {@code current} fails, or {@code null} when nothing beyond it
   * is allowed.
   */
  public MobileTapService after(ActionMechanism current, SmartExecutionConfig config) {
    // The ladder is rebuilt on every call, so it follows the config passed in, not the one used to
    // choose the first rung.
    List<ActionMechanism> ladder = ladderFor(config);
    int index = ladder.indexOf(current);
    // A mechanism that is not on the current ladder (index -1) cannot escalate, just like the last
    // rung.
    if (index < 0 || index == ladder.size() - 1) {
      log.debug("Nothing beyond {} for execution model {}", current, config.executionModel());
      return null;
    }
    ActionMechanism next = ladder.get(index + 1);
    log.info("Escalating from {} to {}", current, next);
    return mechanisms.get(next);
  }

  /** Whether a mechanism may be used at all under this config's execution model. */
  public boolean permits(ActionMechanism mechanism, SmartExecutionConfig config) {
    return ladderFor(config).contains(mechanism);
  }

  private List<ActionMechanism> ladderFor(SmartExecutionConfig config) {
    ExecutionModel model = config.executionModel();
    if (model == ExecutionModel.NATIVE_ONLY) {
      // NATIVE_ONLY ignores the configured ladder completely; an unimplemented NATIVE leaves the
      // ladder empty and makes first() throw.
      return implemented(List.of(ActionMechanism.NATIVE));
    }
    List<ActionMechanism> full = configured(config);
    if (model != ExecutionModel.JS_FIRST) {
      return implemented(full);
    }
    // For example, a ladder [NATIVE, JAVASCRIPT, COORDINATES] becomes [JAVASCRIPT, COORDINATES],
    // with rungs before JAVASCRIPT dropped.
    List<ActionMechanism> shallow = implemented(from(full, ActionMechanism.JAVASCRIPT));
    if (!shallow.isEmpty()) {
      return shallow;
    }
    // Nothing from JAVASCRIPT onward is implemented, so fall back to the full ladder.
    log.warn("JS_FIRST was asked for but no tap mechanism is delivered by script; using the full ladder");
    return implemented(full);
  }

  /** The ladder from {@code start} onward; just {@code start} when the ladder does not name it. */
  private List<ActionMechanism> from(List<ActionMechanism> ladder, ActionMechanism start) {
    int index = ladder.indexOf(start);
    // subList is a view of the configured list, but implemented() copies it, so callers never hold
    // the view.
    return index < 0 ? List.of(start) : ladder.subList(index, ladder.size());
  }

  private List<ActionMechanism> configured(SmartExecutionConfig config) {
    List<ActionMechanism> fromConfig = config.mechanismLadder();
    // An empty configured ladder means the default ladder, so the default cannot be switched off
    // just by configuring an empty list.
    return fromConfig.isEmpty() ? DEFAULT_LADDER : fromConfig;
  }

  /**
   * Keeps only the rungs some {@link MobileTapService} implements, warning about each one skipped.
   */
  private List<ActionMechanism> implemented(List<ActionMechanism> ladder) {
    List<ActionMechanism> usable = new ArrayList<>();
    // The configured order is kept and duplicates are not removed, so indexOf in after() uses the
    // first occurrence.
    for (ActionMechanism mechanism : ladder) {
      if (mechanisms.containsKey(mechanism)) {
        usable.add(mechanism);
      } else {
        log.warn("Ladder names {} but nothing implements it; that rung will be skipped", mechanism);
      }
    }
    return usable;
  }
}
