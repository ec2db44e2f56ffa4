package com.draralio.testengine;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the engine as a Spring Boot servlet web application; the context takes in every bean under
 * com.draralio.testengine.
 */
@SpringBootApplication
public class TestEngineApplication {

	public static void main(String[] args) {
		SpringApplication.run(TestEngineApplication.class, args);
	}
}
