/*
 * Holds a send result: message id, status code and message; sent defaults to false.
 */
package com.draralio.testengine.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class EmailResponse {

    String messageId;
    Boolean sent = Boolean.FALSE;
    int responseCode;
    String responseMessage;

}
