/*
 * Gates healing of a missed element on two checks in order: the analyzer verdict must be fixable,
 * then the element record must permit healing. The first check that fails is logged and yields
 * false.
 */
package com.draralio.testengine.smartexecution.find.notfound;

import com.draralio.testengine.smartexecution.model.AnalyzerVerdict;
import com.draralio.testengine.smartexecution.model.ElementRecord;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/** Decides whether a missed element may be healed. */
@Log4j2
@Service
public class HealDecisionService {

    public boolean mayHeal(AnalyzerVerdict verdict, ElementRecord element) {
        if (!verdict.isFixable()) {
            log.debug("Not healing {}: {}", element.name(), verdict.detail());
            return false;
        }
        if (!element.healEnabled()) {
            log.info("Not healing {}: the record does not permit it", element.name());
            return false;
        }
        return true;
    }

}
