package com.draralio.testengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draralio.testengine.communication.client.TestCaseResultCommunicationType;
import com.draralio.testengine.config.CommunicationConfig;
import com.draralio.testengine.config.TrailingSlashRequestFilter;
import com.draralio.testengine.config.WindowsAutomationConfig;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class TestEngineApplicationTest {

	@Autowired
	private ApplicationContext context;

	@Test
	void startsWithTheSettingsTheConfigurationsRead() {
		assertEquals(TestCaseResultCommunicationType.HTTP,
				context.getBean(CommunicationConfig.class).getTestCaseResultCommunicationType());
		assertNotNull(context.getBean(WindowsAutomationConfig.class).getGrpcServerPort());
		assertNotNull(context.getBean(TrailingSlashRequestFilter.class));
		assertTrue(context.getBean(GrpcServer.class).getPort() > 0);
	}
}
