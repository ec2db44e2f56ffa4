/*
 * Binds test case result communication settings from communication.properties into a Spring bean
 * with Lombok-generated accessors.
 */
package com.draralio.testengine.config;

import com.draralio.testengine.communication.client.TestCaseResultCommunicationType;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Data
@Configuration
@PropertySource("classpath:properties/communication.properties")
public class CommunicationConfig {

  /**
   * No default is given, so this key must be present and match an enum constant, or startup fails.
   */
  @Value("${test_case_result.communication_type}")
  private TestCaseResultCommunicationType testCaseResultCommunicationType;

  @Value("${atlas.messaging_providers.test_case_result.name}")
  private String testCaseResultMessagingProviderName;
}
