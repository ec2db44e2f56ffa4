/*
 * Wraps an updateGlobalParam call as an AspectJ around-closure: run calls updateGlobalParamBody
 * with the five values held in state, in order, and returns null since that body is void.
 */
package com.draralio.testengine.utilities;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GlobalDataProvider$AjcClosure3 extends AroundClosure {
  public GlobalDataProvider$AjcClosure3(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    GlobalDataProvider.updateGlobalParamBody((GlobalDataProvider)state[0], (String)state[1], (String)state[2], (Map)state[3], (JoinPoint)state[4]);
    return null;
  }
}
