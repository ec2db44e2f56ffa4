package com.draralio.testengine.service;

import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.service.executionlog.TSSeleniumCommand;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.remote.Command;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.Response;

/**
 * Writes driver commands to the execution log of the running test case and removes the default
 * log file that collects lines logged outside any test case.
 */
@Log4j2
public class ExecutionLogService {
    private static final ExecutionLogger elog = ExecutionLogger.create(ExecutionLogService.class);
    /** Responses such as screenshots are long base64 texts; only their start is logged. */
    private static final int MAX_VALUE_LENGTH = 500;

    /**
     * BEFORE takes the command, AFTER the driver's response and EXCEPTION the throwable.
     */
    public static void logCommand(String driverCommand, Object payload, RemoteWebDriver.When when) {
        switch (when) {
            case BEFORE -> elog.tsinfo("Executing driver command {}", payload instanceof Command command
                    ? new TSSeleniumCommand(command) : driverCommand);
            case AFTER -> elog.tsdebug("Driver command {} returned {}", driverCommand, StringUtils.abbreviate(
                    String.valueOf(payload instanceof Response response ? response.getValue() : payload), MAX_VALUE_LENGTH));
            case EXCEPTION -> elog.tserror("Driver command {} failed: {}", driverCommand,
                    payload instanceof Throwable e ? e.getMessage() : payload);
        }
    }

    /** Between test cases TestCaseRunner routes execution logs to logs/DefaultExecutionLog.log. */
    public static void removeDefaultExecutionLogFile() {
        File file = new File(PathUtil.getInstance().getLogPath(), ExecutionLogger.DEFAULT_EXECUTION_LOG_FILE);
        if (file.exists() && !file.delete()) {
            log.debug("Could not delete default execution log file {}", file);
        }
    }
}
