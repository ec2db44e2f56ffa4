/*
 * Holds Redis connection settings and key namespaces read from redis.properties. Every value has a
 * default, so the bean still binds when a key is absent. Lombok generates accessors, equality and
 * toString.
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
@Configuration
@EqualsAndHashCode
@PropertySource(value = { "classpath:properties/redis.properties" })
public class RedisConfig {

  @Value("${redis.server.enable:false}")
  Boolean enableServer;

  @Value("${spring.data.redis.host:127.0.0.1}")
  String host;

  @Value("${spring.data.redis.port:6379}")
  Long port;

  @Value("${spring.data.redis.ssl:false}")
  Boolean sslEnabled;

  // The namespaces come from spring.redis.* keys, not the spring.data.redis.* keys used for host,
  // port and SSL.
  @Value("${spring.redis.namespace:draralio}")
  String namespace;

  @Value("${spring.redis.namespace.shared:shared}")
  String sharedNamespace;

  public static final String SESSION_NAME_SPACE = "session";
}
