package com.draralio.testengine.service;

import com.draralio.testengine.context.RedisClientContext;

import java.time.Duration;

import org.redisson.api.RedissonClient;
import org.springframework.stereotype.Service;

/**
 * Plain string keys on the Redis server the engine is connected to (see RedisClientContext).
 */
@Service
public class RedisService {

    public void write(String key, String value, Duration ttl) {
        client().getBucket(key).set(value, ttl);
    }

    public void delete(String key) {
        client().getBucket(key).delete();
    }

    /** Fails when redis.server.enable is off, since no client is connected then. */
    static RedissonClient client() {
        RedissonClient client = RedisClientContext.getRedissonClient();
        if (client == null) {
            throw new IllegalStateException("Redis is not enabled (redis.server.enable)");
        }
        return client;
    }
}
