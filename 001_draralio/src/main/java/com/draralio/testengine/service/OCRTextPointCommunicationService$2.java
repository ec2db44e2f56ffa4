/*
 * Jackson type token that captures FindImageResponse as a target type; the constructor ignores its
 * service argument.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.sdk.FindImageResponse;

class OCRTextPointCommunicationService$2 extends TypeReference<FindImageResponse> {

    OCRTextPointCommunicationService$2(final OCRTextPointCommunicationService service) {
    }
}
