package com.draralio.testengine.logging;

import java.util.Arrays;
import java.util.Stack;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

@Log4j2
public class ExecutionLogContext {

    /**
     * Inheritable, so a thread started from this one begins with a copy of its parent's stack;
     * pushes and pops in either thread are not seen by the other.
     */
    private static final ThreadLocal<Stack<String>> contextStack = new InheritableThreadLocal<>() {
        @Override
        protected Stack<String> childValue(Stack<String> parentValue) {
            Stack<String> stack = new Stack<>();
            stack.addAll(parentValue);
            return stack;
        }
    };

    private static String getContext() {
        return getContextStack().peek();
    }

    /**
     * The stack is created on first use with "global" at the bottom, so peek never finds it empty.
     */
    private static Stack<String> getContextStack() {
        Stack<String> stack = contextStack.get();
        if (stack == null) {
            stack = new Stack<>();
            stack.push("global");
            contextStack.set(stack);
        }
        return stack;
    }

    public static void push(String contextName, Object... args) {
        getContextStack().push(String.format(contextName, args));
    }

    /**
     * Pops stop when "global" is on top, so that base entry always stays, as does any pushed
     * context also named "global".
     */
    public static void pop() {
        Stack<String> stack = getContextStack();
        if (!stack.peek().equals("global"))
            stack.pop();
    }

    public static void clearAllThreadLocals() {
        try {
            contextStack.remove();
        } catch (Exception e) {
            log.error("Exception occurred while clearing ThreadLocal variables {}", e.getMessage(), e);
        }
    }

    /**
     * "Step#3#Click#Link" gives "[Step-3] [ClickLink]", with later parts joined without a
     * separator; "Step#3" gives "[Step-3] [unknown]"; "global" gives "[global]".
     */
    public static String getReadableContext() {
        String context = getContext();
        if (!StringUtils.isEmpty(context) && context.startsWith("Step#")) {
            String[] split = context.split("#");
            String action = "unknown";
            if (split.length >= 3) {
                String[] subArray = Arrays.copyOfRange(split, 2, split.length);
                action = String.join("", subArray);
            }
            return String.format("[Step-%s] [%s]", split[1], action);
        }
        return "[" + context + "]";
    }
}
