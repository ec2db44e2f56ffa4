/*
 * Converts a list of engine Windows element properties into SDK ones by building a new list and a
 * new object for each element, copying name and value.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.WindowsElementProperty;

import java.util.ArrayList;
import java.util.List;

public class ElementMapperImpl implements ElementMapper {

    @Override
    public List<com.draralio.sdk.WindowsElementProperty> map(List<WindowsElementProperty> properties) {
        // A null list gives null, while an empty list gives a new empty list.
        if (properties == null) {
            return null;
        }

        List<com.draralio.sdk.WindowsElementProperty> list = new ArrayList<com.draralio.sdk.WindowsElementProperty>(properties.size());
        for (WindowsElementProperty windowsElementProperty : properties) {
            list.add(windowsElementPropertyToWindowsElementProperty(windowsElementProperty));
        }

        return list;
    }

    protected com.draralio.sdk.WindowsElementProperty windowsElementPropertyToWindowsElementProperty(WindowsElementProperty windowsElementProperty) {
        // Null elements stay null at the same position in the output list.
        if (windowsElementProperty == null) {
            return null;
        }

        com.draralio.sdk.WindowsElementProperty windowsElementProperty1 = new com.draralio.sdk.WindowsElementProperty();

        windowsElementProperty1.setName(windowsElementProperty.getName());
        windowsElementProperty1.setValue(windowsElementProperty.getValue());

        return windowsElementProperty1;
    }
}
