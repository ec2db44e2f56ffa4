/*
 * Evaluates a Spring Expression Language string in which each argument of an intercepted method is
 * available as a variable named after its parameter. The join point overload only pulls the
 * signature and arguments out and hands them to the second overload, which does the work.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.utilities.StringUtils;

import lombok.RequiredArgsConstructor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class SpELExpressionEvaluatorService {
  public String evaluateSpELExpression(String expression, JoinPoint joinPoint) {
    MethodSignature methodSignature = (MethodSignature)joinPoint.getSignature();
    Object[] methodArgs = joinPoint.getArgs();
    return evaluateSpELExpression(expression, methodSignature, methodArgs);
  }

  /**
   * Each call builds its own parser and context, so the service keeps no state between calls. For
   * example, "#id" with a parameter id = "42" gives "42". The result is converted to String by
   * getValue, and a parse or evaluation error is thrown to the caller.
   */
  public String evaluateSpELExpression(String expression, MethodSignature methodSignature, Object[] methodArgs) {
    // When StringUtils.isEmpty is true, the input comes back unchanged without being parsed.
    if(StringUtils.isEmpty(expression))
      return expression;
    ExpressionParser parser = new SpelExpressionParser();
    StandardEvaluationContext context = new StandardEvaluationContext();

    // Arguments and parameter names are paired by position, so the i-th argument becomes the
    // variable with the i-th parameter name.
    for (int i = 0; i < methodArgs.length; i++)
      context.setVariable(methodSignature.getParameterNames()[i], methodArgs[i]);

    Expression evaluatedExpression = parser.parseExpression(expression);
    return (String)evaluatedExpression.getValue(context, String.class);
  }
}
