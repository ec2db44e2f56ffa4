/*
 * Serves as an AspectJ around closure: run takes the runner from state slot 0 and the join point
 * from slot 1, then calls TestSuiteRunner.execute_aroundBody0.
 */
package com.draralio.testengine.runners;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class TestSuiteRunner$AjcClosure1 extends AroundClosure {
  public TestSuiteRunner$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] closureState = this.state;
    return TestSuiteRunner.execute_aroundBody0((TestSuiteRunner) closureState[0], (JoinPoint) closureState[1]);
  }
}
