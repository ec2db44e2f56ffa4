/*
 * Declares the locate strategies, each with a trace id, a sort key and a flag for whether a heal
 * probe may use it. The sorted list is built once and shared by every caller of inOrder.
 */
package com.draralio.testengine.smartexecution.find;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The strategies the ladder tries for a step.
 *
 * <p>The ladder runs them sorted by their {@link #order()} value.
 */
public enum LocateStrategy {

	/**
	 * Only this strategy and PRIMARY are offered while a heal is being checked.
	 */
	TEMPORARY_PRIMARY("temp-primary", 10, true),
	PRIMARY("primary", 20, true),
	RETRY_AND_WAIT("retry-and-wait", 30, false),
	SNAPSHOT_DEPTH("snapshot-depth", 35, false),
	DOCUMENT_READY("document-ready", 40, false),
	SCROLL("scroll", 50, false),
	KEYBOARD_HIDE("keyboard-hide", 55, false),
	WEBVIEW("webview", 60, false);

	/**
	 * The list is sorted by order, not by declaration, so the ladder follows the numbers even if
	 * the constants are reordered.
	 */
	private static final List<LocateStrategy> IN_ORDER = Arrays.stream(LocateStrategy.values())
			.sorted(Comparator.comparingInt(LocateStrategy::order)).toList();

	private final String id;
	private final int order;
	private final boolean offeredToHealProbe;

	LocateStrategy(String id, int order, boolean offeredToHealProbe) {
		this.id = id;
		this.order = order;
		this.offeredToHealProbe = offeredToHealProbe;
	}

	public static List<LocateStrategy> inOrder() {
		return IN_ORDER;
	}

	public int order() {
		return order;
	}

	public boolean isOfferedToHealProbe() {
		return offeredToHealProbe;
	}

	public String id() {
		return id;
	}

	@Override
	public String toString() {
		// Log lines and trace outcomes that concatenate a strategy show this id.
		return id;
	}
}
