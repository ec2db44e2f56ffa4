/*
 * Logs timer start and end lines through the execution logger at debug level, using one instance
 * per thread that child threads inherit. It also resolves SpEL timer keys against a join point's
 * arguments.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.logging.ExecutionLogger;

import lombok.extern.log4j.Log4j2;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

@Log4j2
public class TimingLogService {
  private static final ExecutionLogger elog = ExecutionLogger.create(TimingLogService.class);

  /**
   * An InheritableThreadLocal, so a thread started from one that already has an instance shares
   * that same instance and its counter.
   */
  private static final ThreadLocal<TimingLogService> instance =
      new InheritableThreadLocal<TimingLogService>();

  public static TimingLogService getInstance() {
    if (instance.get() == null) instance.set(new TimingLogService());
    return instance.get();
  }

  /**
   * Each argument is bound as a variable under its parameter name, so a key such as "'Claim ' +
   * #testPlanResultId" resolves to "Claim 42" when the argument is 42.
   */
  public static String evaluateSpELExpression(ProceedingJoinPoint joinPoint, String key) {
    MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
    Object[] methodArgs = joinPoint.getArgs();
    ExpressionParser parser = new SpelExpressionParser();
    EvaluationContext evaluationContext = new StandardEvaluationContext();
    for (int i = 0; i < methodArgs.length; i++) {
      evaluationContext.setVariable(methodSignature.getParameterNames()[i], methodArgs[i]);
    }
    Expression expression = parser.parseExpression(key);
    return expression.getValue(evaluationContext, String.class);
  }
  private Long counter = 0L;

  /**
   * Returns "1", "2" and so on, counting calls on this instance, which parent and child threads
   * may share.
   */
  public String nextUuid() {
    this.counter = this.counter + 1;
    return String.valueOf(this.counter);
  }

  public void start(String key, Object... args) {
    // Returns before formatting when debug is off, so the String.format work is skipped.
    if (!elog.isDebugEnabled()) return;

    key = String.format(key, args);

    elog.tsdebug("[-] {}", "Timer BEGIN: " + key);
  }

  public void end(final Long elapsedTime, String key, Object... args) {
    if (!elog.isDebugEnabled()) return;

    // The key is a format pattern, e.g. "Step %s" with argument "login" gives "Step login"; the
    // elapsed time is supplied by the caller.
    key = String.format(key, args);

    elog.tsdebug("[{}ms] {}", elapsedTime, "Timer END: " + key);
  }
}
