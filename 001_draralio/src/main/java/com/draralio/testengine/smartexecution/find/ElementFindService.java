/*
 * Finds one recorded element by entering its declared host chain from the page root and then
 * locating the element inside the innermost scope reached. A failed first walk is followed by
 * exactly one more walk, from the page root again, when the element is hosted, the failure code is
 * one of three listed codes and the step budget still has time left. The second walk's result is
 * recorded in the request's trace. A SmartExecutionFailure thrown during either walk ends the find
 * and comes back as a failed result instead of an exception.
 */
package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.find.host.HostChainResolutionService;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementFindRequest;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;
import com.draralio.testengine.smartexecution.model.MatchTarget;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Finds an element by walking its host chain from the page root, and walks
 * the chain once more when a hosted element was not found and time is left.
 */
@Service
@Log4j2
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class ElementFindService {

	/**
	 * Only these failure codes lead to a second walk; any other failure code is returned from the
	 * first walk unchanged.
	 */
	private static final Set<SmartExecutionFailureCode> WORTH_REWALKING = Set.of(SmartExecutionFailureCode.ELEMENT_NOT_FOUND,
			SmartExecutionFailureCode.WRONG_SCREEN, SmartExecutionFailureCode.ABSENT);

	/**
	 * Trace id under which the outcome of the second walk is recorded.
	 */
	private static final String TRACE_ID = "host-chain-re-resolve";

	private final HostChainResolutionService hostChainResolutionService;
	private final ScopedElementLocationService scopedElementLocationService;

	public ElementFindResult find(ElementFindRequest request) {
		try {
			// A SmartExecutionFailure thrown in either walk skips any pending re-walk, and its
			// code, chain level and message carry over into the failed result.
			return locate(request);
		} catch (SmartExecutionFailure diagnosed) {
			log.debug("Find stopped with {} at level {}: {}", diagnosed.getCode(), diagnosed.getChainLevel(), diagnosed.getMessage());
			return ElementFindResult.failed(diagnosed.getCode(), diagnosed.getChainLevel(), diagnosed.getMessage());
		}
	}

	private ElementFindResult locate(ElementFindRequest request) {
		ElementFindResult found = walkAndLocate(request);
		// A resolved result returns before the re-walk checks run, and reWalkChain walks only
		// once, so a find makes at most two walks.
		if (found.isResolved() || !worthRewalking(request, found)) {
			return found;
		}
		return reWalkChain(request);
	}

	/**
	 * Walks the chain again from the page root and records the outcome in the
	 * trace.
	 */
	private ElementFindResult reWalkChain(ElementFindRequest request) {
		ElementRecord element = request.element();
		log.info("Element {} was not in the chain it was searched in; walking the chain again", element.name());
		ElementFindResult found = walkAndLocate(request);
		ExecutionTrace executionTrace = request.trace();
		// No duration is given for this entry, and it counts as a match only when the second walk
		// resolved the element.
		executionTrace.record(TracePhase.FIND, TRACE_ID, "walked the host chain again", null, found.isResolved());
		return found;
	}

	private ElementFindResult walkAndLocate(ElementFindRequest request) {
		// Every walk starts at the page root again.
		AttemptContext attemptFromPageRoot = buildAttemptFromPageRoot(request);
		// The page-root attempt is reused for locating, with its scope swapped for the innermost
		// scope that enterDeclaredHosts returns.
		ElementSearchContext leafScope = hostChainResolutionService.enterDeclaredHosts(attemptFromPageRoot);
		return scopedElementLocationService.locate(attemptFromPageRoot.withScope(leafScope), MatchTarget.ELEMENT);
	}

	private boolean worthRewalking(ElementFindRequest request, ElementFindResult found) {
		// An element that is not hosted gets no second walk, whatever its failure code.
		if (!request.element().isHosted()) {
			return false;
		}
		if (!WORTH_REWALKING.contains(found.failureCode())) {
			return false;
		}
		// The budget is only asked once both checks above have passed.
		return request.budget().hasRemaining();
	}

	private AttemptContext buildAttemptFromPageRoot(ElementFindRequest request) {
		// The page-root scope is built from the driver and the element's host count.
		ElementSearchContext pageRoot = ElementSearchContext.pageRoot(request.driver(), request.element().hosts().size());
		return new AttemptContext(request.driver(), pageRoot, request.element(), request.config(),
				request.budget(), request.trace(), request.cursor());
	}
}
