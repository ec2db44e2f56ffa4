/*
 * Common contract for sending a finished test case result onward.
 */
package com.draralio.testengine.communication.client;

import com.draralio.testengine.entity.TestCaseResult;

public interface TestCaseResultCommunicationClient {
  void postTestCaseResult(TestCaseResult testCaseResult) throws Exception;
}
