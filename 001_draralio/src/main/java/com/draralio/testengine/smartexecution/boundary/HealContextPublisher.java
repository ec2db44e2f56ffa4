package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.entity.autoheal.AutoHealContext;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.smartexecution.model.AnalyzerVerdict;
import com.draralio.testengine.smartexecution.model.AnalyzerVerdictClass;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Publishes the engine's own judgement of a failure into the auto-heal context of the current
 * thread, where the heal cascade reads it.
 */
@Component
@Log4j2
public class HealContextPublisher {

  /**
   * Stores the engine's failure brief on the auto-heal context. A blank brief, or a thread
   * without an auto-heal context, publishes nothing.
   */
  public void publishBrief(String brief) {
    if (brief == null || brief.isBlank()) {
      return;
    }
    AutoHealContext autoHealContext = AutoHealStateService.getAutoHealContext();
    if (autoHealContext == null) {
      log.debug("No auto-heal context on this thread; the brief is not published");
      return;
    }
    autoHealContext.setSmartHealerBrief(brief);
    log.info("Published the engine's failure brief to the heal cascade: {}", brief);
  }

  public void publish(AnalyzerVerdict verdict) {
    // A verdict that permits backups leaves the context untouched, so any earlier verdict on this
    // thread stays in place.
    if (verdict.permitsBackups()) {
      // Only a verdict that rules out backups changes the cascade's behaviour.
      return;
    }
    AutoHealContext autoHealContext = AutoHealStateService.getAutoHealContext();
    if (autoHealContext == null) {
      log.debug("No auto-heal context on this thread; the verdict is not published");
      return;
    }
    AnalyzerVerdictClass verdictClass = verdict.verdictClass();

    // All four fields are written together so the gate never reads a mix of this verdict and an
    // older one.
    autoHealContext.setFaaSamePage(verdict.isSamePage());
    autoHealContext.setFaaElementHealable(verdict.isFixable());
    autoHealContext.setFaaVerdict(verdictClass.name());
    // Records that the classifier has decided, as distinct from no decision at all.
    autoHealContext.setFaaGateEvaluated(true);
    log.info("Published not-found verdict {} to the heal gate; healing will not be attempted",
        verdictClass);
  }
}
