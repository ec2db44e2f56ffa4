/*
 * Builds a plain-text brief that says which locator to replace after an element lookup failed to
 * resolve. describe returns null when the failure has no element or its code is not a resolution
 * failure. Otherwise it looks up the host at the failure's chain level and blames that host's
 * locator. At leaf level, or when no host has that level, it blames the element's own locator
 * instead.
 */
package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.HostRecord;
import com.draralio.testengine.smartexecution.model.LocatorSpec;

import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

@Log4j2
@Component
public class HealerBriefBuilder {

	/**
	 * Chain level 0 means the failure happened at the element itself rather than at one of its
	 * hosts.
	 */
	private static final int LEAF_LEVEL = 0;

	/**
	 * Only these codes mean a lookup did not resolve; any other code gets no brief.
	 */
	private static final Set<SmartExecutionFailureCode> UNRESOLVED = Set.of(SmartExecutionFailureCode.HOST_NOT_FOUND,
			SmartExecutionFailureCode.AMBIGUOUS_HOST, SmartExecutionFailureCode.HOST_REF_MISSING,
			SmartExecutionFailureCode.HOST_CHAIN_COLLAPSED, SmartExecutionFailureCode.ELEMENT_NOT_FOUND,
			SmartExecutionFailureCode.AMBIGUOUS_MATCH, SmartExecutionFailureCode.ABSENT);

	public String describe(FailureContext failure) {
		ElementRecord element = failure.element();
		if (element == null) {
			return null;
		}
		SmartExecutionFailureCode code = failure.code();
		if (!UNRESOLVED.contains(code)) {
			return null;
		}
		HostRecord host = failedHost(failure, element);
		if (host != null) {
			return hostBrief(code, host, element);
		}
		return leafBrief(code, element);
	}

	/**
	 * Returns null at leaf level, and also when no host carries the failure's level, so describe
	 * falls back to the leaf brief.
	 */
	private HostRecord failedHost(FailureContext failure, ElementRecord element) {
		int level = failure.chainLevel();
		if (level == LEAF_LEVEL) {
			return null;
		}
		for (HostRecord host : element.hosts()) {
			if (host.level() == level) {
				return host;
			}
		}
		return null;
	}

	/**
	 * The host type's enum name is lowercased with underscores turned into spaces, so it reads as
	 * words in the sentence.
	 */
	private String hostBrief(SmartExecutionFailureCode code, HostRecord host, ElementRecord element) {
		LocatorSpec hostLocator = host.locator();
		LocatorSpec leafLocator = element.primary();
		return code.name() + ". The "
				+ host.type().name().toLowerCase().replace('_', ' ')
				+ " at chain level " + host.level()
				+ ", recorded as " + describe(hostLocator)
				+ ", did not resolve, so the element inside it was never looked for. The element's own locator " + describe(leafLocator)
				+ " was not tried and may be correct. The locator to replace is the host's.";
	}

	private String leafBrief(SmartExecutionFailureCode code, ElementRecord element) {
		LocatorSpec leafLocator = element.primary();
		// An element with no hosts was searched for directly on the page, so the brief names the
		// page.
		String hosts = element.hosts().isEmpty() ? "the page" : "its host chain, which resolved";
		return code.name() + ". The element's locator " + describe(leafLocator)
				+ " matched nothing in " + hosts + ". The locator to replace is the element's own.";
	}

	private String describe(LocatorSpec locator) {
		return locator.type().name() + " " + locator.value();
	}

}
