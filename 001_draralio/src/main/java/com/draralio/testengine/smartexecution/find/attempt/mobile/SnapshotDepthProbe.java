/*
 * Locates an element on iOS when the UI tree snapshot was cut short. It applies only to iOS
 * drivers searching a leaf scope, and asks the device state ops whether the tree is truncated.
 * Only then does it raise the snapshot depth to 60, note that depth on the trace and run the
 * locate once more through the retry service. An empty list means no match, either because the
 * tree was whole or because the deeper retry also found nothing.
 */
package com.draralio.testengine.smartexecution.find.attempt.mobile;

import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorRetryService;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.mobile.MobileStateOps;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * iOS snapshots can cap the tree depth, so an element sitting below the cap
 * cannot be found by a plain search. When the driver reports that the tree was
 * cut off, a deeper limit is requested and the search is tried again once.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class SnapshotDepthProbe implements ElementLocationAttempt {

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
    private final LocatorRetryService locatorRetryService;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.SNAPSHOT_DEPTH;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        // Any driver that is not iOS is ruled out before the scope is even read.
        if (!MobilePlatform.isIos(context.driver())) {
            return false;
        }
        ElementSearchContext scope = context.scope();
        // Only a leaf scope qualifies for the depth retry.
        return scope.isLeafScope();
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        MobileStateOps mobileStateOps = mobileDeviceOpsFactory.stateFor(context.driver());
        // When the tree is whole there is nothing deeper to reveal, so the depth is left untouched
        // and no retry is spent.
        if (!mobileStateOps.isTreeTruncated()) {
            return List.of();
        }
        log.info("Tree looks cut off; asking for {} levels and looking again", 60);
        // The depth must be raised before retryOnce so that the retried search reads the deeper
        // tree.
        mobileStateOps.setSnapshotDepth(60);
        ExecutionTrace executionTrace = context.trace();
        executionTrace.attribute("snapshot_depth", 60);
        LocateLadderService.AttemptMatch matched = locatorRetryService.retryOnce(context);
        if (matched.isEmpty()) {
            log.info("A deeper tree did not reveal the element either");
            return List.of();
        }
        log.info("Element was below the tree's depth limit and is there in a deeper one");
        return matched.candidates();
    }
}
