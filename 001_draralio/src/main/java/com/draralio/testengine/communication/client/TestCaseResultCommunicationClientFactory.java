/*
 * Maps a communication type to one of the two injected client beans, so each call for the same
 * type returns the same instance.
 */
package com.draralio.testengine.communication.client;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class TestCaseResultCommunicationClientFactory {
  private final HttpTestCaseResultCommunicationClient httpTestCaseResultCommunicationClient;
  private final AsyncTestCaseResultCommunicationClient asyncTestCaseResultCommunicationClient;

  public TestCaseResultCommunicationClient getClient(TestCaseResultCommunicationType type) {
    // Covers both enum constants; a null type makes the switch throw NullPointerException.
    return switch (type) {
      case HTTP -> httpTestCaseResultCommunicationClient;
      case MESSAGING_SYSTEM -> asyncTestCaseResultCommunicationClient;
    };
  }
}
