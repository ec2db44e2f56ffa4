package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.autoheal.BackupLocatorExecutionResultsStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.LocatorSpec;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Reports what a step learned about its element's temporary primary: the stand-in as the
 * locator that resolved the element, or as stale.
 * <p>
 * This does not adopt the stand-in as a primary.
 */
@Log4j2
@Component
public class TemporaryPrimaryOutcomeRecorder {

	/** Reports the stand-in as stale. */
	public void recordStale(ElementRecord element) {
		record(element, false);
	}

	/**
	 * Reports the stand-in as the locator that resolved the element, and the primary as failed.
	 */
	public void recordRescue(ElementRecord element) {
		record(element, true);
	}

	private void record(ElementRecord element, boolean standInResolvedIt) {
		if (element == null || element.recordId() == null || !element.hasTemporaryPrimary()) {
			// Nothing standing in for anything, so there is nothing to report.
			return;
		}
		TestCaseStepResult stepResult = TestStepStateService.getCurrentStepResult();
		if (stepResult == null) {
			// Without the step result there is no run to attribute the report to.
			return;
		}
		Long testCaseResultId = stepResult.getTestCaseResultId();
		LocatorSpec standIn = element.temporaryPrimary();
		// Locator types with no wire type cannot be recorded, so they are skipped rather than sent
		// under a wrong type.
		LocatorType wireType = ElementRecordMapper.wireTypeOf(standIn.type());
		if (wireType == null) {
			log.debug("Not reporting the stand-in for {}: {} has no wire type",
					element.name(), standIn.type());
			return;
		}
		log.info("Reporting the stand-in {} for {} as {}",
				standIn.describe(), element.name(),
				standInResolvedIt ? "the locator that resolved it" : "stale");
		recordLocator(testCaseResultId, element.recordId(), wireType, standIn.value(), standInResolvedIt);
		if (!standInResolvedIt) {
			return;
		}
		// The stand-in resolved the element, so the primary it stood in for is recorded as failed.
		BackupLocatorExecutionResultsStateService.recordPrimaryOutcome(testCaseResultId, element.recordId(), false);
	}

	private void recordLocator(Long testCaseResultId, Long elementId,
							   LocatorType type, String value, boolean success) {
		BackupLocatorExecutionResultsStateService.record(
				testCaseResultId, elementId, type.name(), value, success);
	}

}
