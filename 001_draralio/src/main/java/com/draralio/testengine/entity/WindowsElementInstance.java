/*
 * Locates a Windows UI element by turning the current test step's template element details into
 * protobuf property lists. It sends them as a FIND_ELEMENT action through the gRPC client bean
 * taken from the runner's Spring context, then stores the returned bounding rectangle on this
 * instance. The current step must already hold Windows template details, because they are read
 * from shared step state.
 */
package com.draralio.testengine.entity;

import com.google.protobuf.InvalidProtocolBufferException;
import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.proto.agent.TsBoundingRectangle;
import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsElementProperty;
import com.draralio.sdk.WindowsElement;
import com.draralio.testengine.desktop.grpc.client.WindowsExecutionGrpcClient;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.List;

import org.openqa.selenium.Rectangle;

public class WindowsElementInstance extends WindowsElement {

  /**
   * An Exception is thrown for an unsuccessful response, for output that is not a
   * TsBoundingRectangle, or when unpacking fails; setBoundingRectangle runs only on success.
   */
  public void findElement() throws Exception {
    WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntity = TestStepStateService.getCurrentStep().getWindowsAdvancedTemplateDetails();
    List<WindowsElementDetailsEntity> findElementDetails = windowsAdvancedTemplateDetailsEntity.getElementDetails();
    // Each element-details entry becomes one WindowsElementDetails message, with each property's
    // name as its propertyType and its value as its propertyValue, in list order.
    List<WindowsElementDetails> windowsElementList = findElementDetails.stream().map(step -> {
      List<WindowsElementProperty> elementPropertyList = step.getElementProperties().stream().map(
        elementProperty -> WindowsElementProperty.newBuilder().setPropertyType(elementProperty.getName()).setPropertyValue(elementProperty.getValue()).build()
      ).toList();
      return WindowsElementDetails.newBuilder().addAllElementProperties(elementPropertyList).build();
    }).toList();
    WindowsExecutionGrpcClient client = TestDeviceRunner.getApplicationContext().getBean(WindowsExecutionGrpcClient.class);
    ExecuteActionRequest findElementRequest = ExecuteActionRequest.newBuilder().
      setAction(ExecuteActionTypes.FIND_ELEMENT).addAllElementDetails(windowsElementList).build();
    ExecuteActionResponse findElementResponse = client.executeAction(findElementRequest);
    if (findElementResponse.getSuccess()) {
      // The output is a protobuf Any, so its type is checked first; a payload of another type then
      // fails with an explicit message instead of during unpack.
      if (findElementResponse.getOutput().is(TsBoundingRectangle.class)) {
        TsBoundingRectangle rectangle;
        try {
          rectangle = findElementResponse.getOutput().unpack(TsBoundingRectangle.class);
        } catch (InvalidProtocolBufferException e) {
          throw new Exception("Invalid Bounding Rectangle Values", e);
        }
        // Selenium's Rectangle constructor takes x, y, height, width in that order, so height is
        // passed before width.
        Rectangle rect = new Rectangle(rectangle.getLeft(), rectangle.getTop(), rectangle.getHeight(), rectangle.getWidth());
        this.setBoundingRectangle(rect);
      } else {
        throw new Exception("Invalid Bounding Rectangle Values");
      }
    } else {
      throw new Exception("Element not found");
    }
  }

}
