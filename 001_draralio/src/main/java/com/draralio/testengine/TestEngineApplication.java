package com.draralio.testengine;

import com.draralio.atlas.messaging.publisher.MessagePublisherBuilder;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

/**
 * Starts the engine as a Spring Boot servlet web application; the context takes in every bean under
 * com.draralio.testengine and the messaging client the result communication uses.
 */
@SpringBootApplication
@Import(MessagePublisherBuilder.class)
public class TestEngineApplication {

	public static void main(String[] args) {
		SpringApplication.run(TestEngineApplication.class, args);
	}
}
