package com.draralio.testengine.service.autoheal.computeruse;

import java.util.List;

import lombok.Builder;
import lombok.Value;

/**
 * One step of the chain plan built by the {@link StableChainOrchestrator}: one query per host scope
 * the heal-target element lives in (the {@code IFRAME} and {@code SHADOW} scopes along the parent
 * chain) plus one {@code FINAL} query for the heal-target scope itself; each becomes a single finder
 * call, and the {@link StableChainOrchestrator} runs them in parallel.
 *
 * <p>The query carries an already marker-stripped {@code html} (only the marker that this query's
 * {@code markerXpath} targets is preserved) and a {@code markerXpath} that picks the element of
 * interest inside it. {@code preferredTypes} is the per-step locator-type preference list sent with
 * the call, or {@code null} when there is none.
 */
@Value
@Builder
class StableChainQuery {
  /** {@code IFRAME}, {@code SHADOW} or {@code FINAL}. */
  String kind;
  /** The scope this query is for. */
  String scopeId;
  /** Marker-stripped (minus the targeted marker) html sent to the finder; null when no html was available. */
  String html;
  /** {@code //*[@data-tsh-heal-host-idx='N']} for a host query, or the caller's marker xpath for the FINAL query. */
  String markerXpath;
  /** Per-step {@code preferredLocatorTypes} sent with the finder request; null when there is no preference. */
  List<String> preferredTypes;
}
