/*
 * Wraps a getGlobalData call as an AspectJ around-closure: run ignores its args and calls
 * getGlobalDataBody with the provider, name, envDetails and join point held in state, in that
 * order.
 */
package com.draralio.testengine.utilities;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GlobalDataProvider$AjcClosure1 extends AroundClosure {
  public GlobalDataProvider$AjcClosure1(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    String value = GlobalDataProvider.getGlobalDataBody((GlobalDataProvider)state[0], (String)state[1], (Map)state[2], (JoinPoint)state[3]);
    return value;
  }
}
