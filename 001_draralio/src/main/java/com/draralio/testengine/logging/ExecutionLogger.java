/*
 * Wraps a Log4j logger with six custom test levels and picks how to log from the thread's
 * "LOG_LEVEL" value in ThreadContext. When that value is blank, a custom level is swapped for its
 * standard counterpart and logged with no marker or context prefix. When it is set, the message is
 * logged at the custom level only if the configured level admits it; it is then tagged with the
 * execution marker and prefixed by ExecutionLogContext's readable context. The static create
 * factories fetch a logger from LogManager and wrap it.
 */
package com.draralio.testengine.logging;

import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.message.MessageFactory;
import org.apache.logging.log4j.spi.AbstractLogger;
import org.apache.logging.log4j.spi.ExtendedLoggerWrapper;

public final class ExecutionLogger extends ExtendedLoggerWrapper {
    private static final long serialVersionUID = 75525381968500L;

    private static final String FQCN = ExecutionLogger.class.getName();
    /**
     * Each custom level is one unit below a standard Log4j level (TRACE 600 ... FATAL 100), so it
     * counts as slightly more severe than that level.
     */
    private static final Level TSTRACE = Level.forName("TSTRACE", 599);
    private static final Level TSDEBUG = Level.forName("TSDEBUG", 499);
    private static final Level TSINFO = Level.forName("TSINFO", 399);
    private static final Level TSWARN = Level.forName("TSWARN", 299);
    private static final Level TSERROR = Level.forName("TSERROR", 199);
    private static final Level TSFATAL = Level.forName("TSFATAL", 99);
    private final static Marker EXECUTION_LOG_MARKER = MarkerManager.getMarker("EXECUTION_LOG_MARKER");
    public static final String DEFAULT_EXECUTION_LOG_FILE_WITHOUT_EXTENSION = "DefaultExecutionLog";
    public static final String DEFAULT_EXECUTION_LOG_FILE = "DefaultExecutionLog.log";

    /**
     * Used only when LOG_LEVEL is blank. A level missing from this map falls back to DEBUG in
     * getDefaultLogLevel.
     */
    private static final Map<Level, Level> defaultLogLevelMap = Map.of(
            TSTRACE, Level.TRACE,
            TSDEBUG, Level.DEBUG,
            TSINFO, Level.INFO,
            TSWARN, Level.WARN,
            TSERROR, Level.ERROR,
            TSFATAL, Level.FATAL
    );

    /**
     * Always points at this wrapper itself, so logging runs through the inherited logIfEnabled
     * that takes FQCN.
     */
    private final ExtendedLoggerWrapper logger;
    private final Stack<String> contextStack = null;


    private ExecutionLogger(Logger logger) {
        // The cast requires LogManager to return an AbstractLogger; any other Logger type throws
        // ClassCastException here.
        super((AbstractLogger) logger, logger.getName(), logger.getMessageFactory());
        this.logger = this;
    }

    public static ExecutionLogger create() {
        // Log4j names this logger after the class that calls create().
        Logger wrapped = LogManager.getLogger();
        return new ExecutionLogger(wrapped);
    }

    public static ExecutionLogger create(Class<?> loggerName) {
        Logger wrapped = LogManager.getLogger(loggerName);
        return new ExecutionLogger(wrapped);
    }

    public static ExecutionLogger create(Class<?> loggerName, MessageFactory messageFactory) {
        Logger wrapped = LogManager.getLogger(loggerName, messageFactory);
        return new ExecutionLogger(wrapped);
    }

    public static ExecutionLogger create(Object value) {
        Logger wrapped = LogManager.getLogger(value);
        return new ExecutionLogger(wrapped);
    }

    public static ExecutionLogger create(Object value, MessageFactory messageFactory) {
        Logger wrapped = LogManager.getLogger(value, messageFactory);
        return new ExecutionLogger(wrapped);
    }

    public static ExecutionLogger create(String name) {
        Logger wrapped = LogManager.getLogger(name);
        return new ExecutionLogger(wrapped);
    }

    public static ExecutionLogger create(String name, MessageFactory messageFactory) {
        Logger wrapped = LogManager.getLogger(name, messageFactory);
        return new ExecutionLogger(wrapped);
    }

    public void tstrace(String message, Object... params) {
        logIfEnabled(TSTRACE, message, params);
    }

    public void tsdebug(String message, Object... params) {
        logIfEnabled(TSDEBUG, message, params);
    }

    public void tsinfo(String message, Object... params) {
        logIfEnabled(TSINFO, message, params);
    }

    public void tswarn(String message, Object... params) {
        logIfEnabled(TSWARN, message, params);
    }

    public void tserror(String message, Object... params) {
        logIfEnabled(TSERROR, message, params);
    }

    public void tsFatal(String message, Object... params) {
        logIfEnabled(TSFATAL, message, params);
    }

    /**
     * Example: with LOG_LEVEL "INFO" (400), tsdebug (499) fails the check 400 >= 499 and is
     * dropped, while tswarn (299) passes 400 >= 299 and is logged.
     */
    public void logIfEnabled(Level level, String message, Object... params) {
        if (isLogLevelNotConfigured()) {
            // FQCN lets Log4j report the caller's location rather than this wrapper. The
            // underlying logger's own configuration still filters the mapped standard level.
            logger.logIfEnabled(FQCN, getDefaultLogLevel(level), null, message, params);
        } else if (isLogLevelEnabled(level)) {
            String context = ExecutionLogContext.getReadableContext();
            // A separating space is added only when context is present, so an empty context adds
            // no leading space.
            context = StringUtils.isBlank(context) ? "" : context + " ";
            logger.logIfEnabled(FQCN, level, EXECUTION_LOG_MARKER, context + message, params);
        }
    }

    private Level getDefaultLogLevel(Level level) {
        return defaultLogLevelMap.getOrDefault(level, Level.DEBUG);
    }

    public boolean isLogLevelNotConfigured() {
        String logLevel = ThreadContext.get("LOG_LEVEL");
        return StringUtils.isBlank(logLevel);
    }

    public boolean isLogLevelEnabled(Level testLevel) {
        String logLevel = ThreadContext.get("LOG_LEVEL");
        if (StringUtils.isBlank(logLevel))
            return false;
        // Level.valueOf throws IllegalArgumentException for a name that is not registered. Custom
        // names such as "TSINFO" resolve because the constants above register them.
        Level level = Level.valueOf(logLevel);
        // Lower intLevel means more severe, so a level passes when it is at least as severe as the
        // configured one.
        return level.intLevel() >= testLevel.intLevel();
    }

    /**
     * Returns false whenever LOG_LEVEL is blank, whatever the Log4j configuration allows.
     */
    public boolean isInfoEnabled() {
        return isLogLevelEnabled(TSINFO);
    }

    public boolean isDebugEnabled() {
        return isLogLevelEnabled(TSDEBUG);
    }

}
