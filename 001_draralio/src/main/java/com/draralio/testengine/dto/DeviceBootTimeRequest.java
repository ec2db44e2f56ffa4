/*
 * Serializable request pairing an environment result id with a device wait time; Lombok adds
 * accessors, equality, and no-argument and all-argument constructors.
 */
package com.draralio.testengine.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class DeviceBootTimeRequest implements Serializable {
    private Long environmentResultId;
    private Long deviceWaitTime;
}
