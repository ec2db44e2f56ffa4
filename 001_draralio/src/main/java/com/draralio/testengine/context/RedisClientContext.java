/*
 * Creates the shared Redisson client at startup from RedisConfig, choosing a TLS or plain address
 * scheme, and exposes it through a static getter so code without an injected instance can reach
 * it. When the server is disabled the client is never built and the getter returns null.
 */
package com.draralio.testengine.context;

import com.draralio.testengine.config.RedisConfig;

import jakarta.annotation.PostConstruct;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.redisson.config.Config;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class RedisClientContext {
    private final RedisConfig redisConfig;
    @Getter
    private static RedissonClient redissonClient;

    @PostConstruct
    private void init() {
        if (!redisConfig.getEnableServer()) {
            log.info("Redis server disabled");
            return;
        }
        log.info("Redis server enabled, establishing connection to the redis server");
        Config config = new Config();
        String scheme = Boolean.TRUE.equals(redisConfig.getSslEnabled()) ? "rediss" : "redis";
        config.useSingleServer().setAddress(String.format("%s://%s:%d", scheme, redisConfig.getHost(), redisConfig.getPort()));
        // StringCodec stores keys and values as plain strings rather than in Redisson's default
        // encoding.
        config.setCodec(new StringCodec());
        redissonClient = Redisson.create(config);
    }
}
