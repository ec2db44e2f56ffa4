/*
 * Around-closure holding the aspect, a proceeding join point, the driver command and a second join
 * point in its state array; run unpacks them and calls ExecutionLogAspect.execute_aroundBody0.
 */
package com.draralio.testengine.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExecutionLogAspect$AjcClosure1 extends AroundClosure
{
  public ExecutionLogAspect$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) throws Throwable { Object[] state = super.state;
    ProceedingJoinPoint joinPoint = (ProceedingJoinPoint)state[1];
    String driverCommand = (String)state[2];
    // Slots 0 to 3 must be filled in exactly this order by whoever builds the closure.
    return ExecutionLogAspect.execute_aroundBody0((ExecutionLogAspect)state[0], joinPoint, driverCommand, (JoinPoint)state[3]);
  }
}
