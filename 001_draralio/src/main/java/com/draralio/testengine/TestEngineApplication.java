package com.draralio.testengine;

import com.draralio.atlas.messaging.publisher.MessagePublisherBuilder;

import org.springframework.boot.DefaultApplicationArguments;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

/**
 * Starts the engine as a Spring Boot servlet web application; the context takes in every bean under
 * com.draralio.testengine and the messaging client the result communication uses. Serves gRPC
 * ({@link GrpcServer}); given execution files, runs them ({@link ExecutionCommand}) and exits.
 */
@SpringBootApplication
@Import(MessagePublisherBuilder.class)
public class TestEngineApplication {

  public static void main(String[] args) {
    ConfigurableApplicationContext context = SpringApplication.run(TestEngineApplication.class, args);
    // Given executions (see ExecutionCommand) have run by now; the program ends with them.
    if (!new DefaultApplicationArguments(args).getNonOptionArgs().isEmpty()) {
      System.exit(SpringApplication.exit(context));
    }
  }
}
