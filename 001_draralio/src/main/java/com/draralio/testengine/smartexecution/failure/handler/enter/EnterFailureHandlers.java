package com.draralio.testengine.smartexecution.failure.handler.enter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Every handler that can recover a failed ENTER, in recovery order.
 *
 * <p>Spring discovers the beans; the order is declared here.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class EnterFailureHandlers {

  /** Recovery order, by handler id. */
  private static final List<String> ORDER = List.of(
      "field-readonly",
      "field-disabled",
      "not-interactable",
      "field-obscured",
      "invalid-field-state",
      "paint-pending",
      "value-read-back",
      "action-timeout",
      "delivery-unknown");

  /**
   * Every EnterFailureHandler bean Spring finds; beans whose id is not in ORDER are left out of
   * the chain.
   */
  private final List<EnterFailureHandler> availableHandlers;

  public List<EnterFailureHandler> forEnter() {
    List<EnterFailureHandler> chain = new ArrayList<>();
    for (EnterFailureHandler handler : availableHandlers) {
      if (ORDER.contains(handler.id())) {
        chain.add(handler);
      }
    }

    // Checked before sorting so a missing handler fails loudly rather than silently shortening the
    // chain.
    requireAllPresent(chain);
    // Sorted by position in ORDER, so the bean discovery order never matters.
    chain.sort(Comparator.comparingInt(handler -> ORDER.indexOf(handler.id())));
    return List.copyOf(chain);
  }

  /**
   * Fails when any handler named in the order is not wired.
   */
  private void requireAllPresent(List<EnterFailureHandler> chain) {
    // Comparing sizes assumes ids are unique; two beans sharing one id could hide a missing one.
    if (chain.size() == ORDER.size()) {
      return;
    }

    List<String> found = chain.stream().map(EnterFailureHandler::id).toList();
    List<String> missing = ORDER.stream().filter(id -> !found.contains(id)).toList();
    log.error("Enter failure handlers are missing: {}", missing);
    throw new IllegalStateException("Enter failure handlers are not wired: " + missing);
  }
}
