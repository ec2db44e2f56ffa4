/*
 * Sets JSON, then plain text, as the default content types Spring MVC uses when content
 * negotiation finds no requested media type.
 */
package com.draralio.testengine.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.config.annotation.ContentNegotiationConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfigurer implements WebMvcConfigurer {

  @Override
  public void configureContentNegotiation(ContentNegotiationConfigurer configurer) {
    configurer.defaultContentType(
        MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN);

  }
}
