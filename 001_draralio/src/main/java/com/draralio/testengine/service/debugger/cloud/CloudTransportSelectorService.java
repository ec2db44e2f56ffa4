/*
 * Picks the cloud transport only when all three checks pass: debugger.cloud.enabled is true (it
 * defaults to false), the environment is non-null and in debug mode, and RedisConfig's
 * enableServer is Boolean.TRUE. A null enableServer counts as false.
 */
package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.config.RedisConfig;
import com.draralio.testengine.entity.EnvironmentEntity;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class CloudTransportSelectorService {
    private final RedisConfig redisConfig;

    @Value("${debugger.cloud.enabled:false}")
    private boolean cloudEnabled;

    public boolean useCloud(EnvironmentEntity environment) {
        if (!cloudEnabled) return false;
        if (environment == null || !environment.isDebugMode()) return false;
        return Boolean.TRUE.equals(redisConfig.getEnableServer());
    }
}
