/*
 * Acts as the single entry point for debugger notifications and hands each event to a specialised
 * notification service. Every method is static synchronized, so all of them share the class lock
 * and only one event is built and sent at a time. Step live result events and test case result
 * events are dropped once debugging is completed. Debug point, element search and launch events
 * are sent regardless.
 */
package com.draralio.testengine.service.debugger.notification;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.service.debugger.DebuggingService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggerNotificationService {

    public static synchronized void addTestStepLiveResultEvent() {
        if(DebuggingService.isDebuggingCompleted()) {
            return;
        }
        TestStepLiveResultNotificationService.addTestStepLiveResultEvent();
    }

    public static synchronized void sendInitialDebugPointsEvent() {
        TestStepLiveResultNotificationService.addInitialDebugPointsEvent();
    }

    public static synchronized void addTestCaseResultEvent(ResultConstant result) {
        if(DebuggingService.isDebuggingCompleted()) {
            return;
        }
        TestCaseResultNotificationService.addTestCaseResultResultEvent(result);
    }

    public static synchronized void addElementSearchResultEvent(String xpath) {
        ElementSearchNotificationService.addElementSearchResultEvent(xpath);
    }

    public static synchronized void addWebDebuggerRecorderLaunchEvent() {
        WebDebuggerLaunchService.launchDebugger();
    }

}
