/*
 * Declares a deep copy of screenshot upload details onto the same type, so nested child details
 * are rebuilt rather than shared with the source.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.ScreenshotUploadDetails;

import org.mapstruct.Mapper;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

@Mapper(mappingControl = DeepClone.class)
public interface ScreenshotUploadDetailsMapper {

    ScreenshotUploadDetailsMapper INSTANCE = Mappers.getMapper(ScreenshotUploadDetailsMapper.class);

    ScreenshotUploadDetails map(ScreenshotUploadDetails screenshotUploadDetails);
}
