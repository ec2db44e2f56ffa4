/*
 * Binds the host and port of the Windows automation gRPC server from windows-automation.config on
 * the classpath into a Spring bean with Lombok accessors.
 */
package com.draralio.testengine.config;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Configuration
@PropertySource(value = { "classpath:properties/windows-automation.config" })
public class WindowsAutomationConfig {

  // Neither key has a default, so a missing value fails startup.
  @Value("${windows.automation.grpc.server.hostname}")
  private String grpcServerHostname;

  @Value("${windows.automation.grpc.server.port}")
  private Integer grpcServerPort;



}
