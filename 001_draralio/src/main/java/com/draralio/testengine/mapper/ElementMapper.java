/*
 * Declares a deep-copy conversion from the engine's Windows element properties to the SDK type of
 * the same name, applied one list element at a time.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.WindowsElementProperty;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface ElementMapper {
    ElementMapper INSTANCE = Mappers.getMapper(ElementMapper.class);
    List<com.draralio.sdk.WindowsElementProperty> map(List<WindowsElementProperty> properties);
}
