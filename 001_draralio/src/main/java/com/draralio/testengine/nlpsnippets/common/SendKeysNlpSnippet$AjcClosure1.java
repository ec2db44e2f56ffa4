/*
 * An AspectJ around-closure that passes state[0], cast to the snippet, and state[1], the join
 * point, to the static sendKeys_aroundBody0. It returns null because that call yields no value.
 */
package com.draralio.testengine.nlpsnippets.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendKeysNlpSnippet$AjcClosure1 extends AroundClosure {
   public SendKeysNlpSnippet$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SendKeysNlpSnippet.sendKeys_aroundBody0((SendKeysNlpSnippet)state[0], (JoinPoint)state[1]);
      return null;
   }
}
