/*
 * Turns stored locator types into Selenium By locators. It also snapshots and restores the
 * definition and locator type of an element's host elements by list position, so they can be put
 * back after being changed.
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.nlpsnippets.FindByType;

import java.util.List;
import java.util.Map;

import org.openqa.selenium.By;
import org.springframework.stereotype.Service;

@Service
public class LocatorService {
    /**
     * Returns null for any LocatorType without a case here. A null type throws
     * NullPointerException at the switch.
     */
    public static By getLocator(String path, LocatorType type) {
        switch (type) {
            case id_value:
                return By.id(path);
            case name:
                return By.name(path);
            case xpath:
                return By.xpath(path);
            case csspath:
                return By.cssSelector(path);
            case class_name:
                return By.className(path);
            case tag_name:
                return By.tagName(path);
            case link_text:
                return By.linkText(path);
            case partial_link_text:
                return By.partialLinkText(path);
            default:
                return null;
        }
    }

    public static By getLocator(String path, FindByType type) {
        // Converts through LocatorType.getType and delegates, so the same null result applies.
        return LocatorService.getLocator(path, LocatorType.getType(type));
    }



    /**
     * Fills the caller's map in place, keyed by list index, overwriting any entry with the same
     * index. This does not check isInsideHosts. Map.entry throws NullPointerException if a
     * definition or locator type is null.
     */
    public static void populateOldHostLocatorDetails(ElementPropertiesEntity elementPropertiesEntity, Map<Integer, Map.Entry<String, LocatorType>> oldHostElementData) {
        List<ElementEntity> hostElements = elementPropertiesEntity.getUiIdentifierEntity().getHostElements();
        for (int i = 0; i < hostElements.size(); i++) {
            ElementEntity hostElement = hostElements.get(i);
            oldHostElementData.put(i, Map.entry(hostElement.getDefinition(), hostElement.getLocatorType()));
        }
    }

    /**
     * Restores saved values by index, and only for elements inside hosts. It assumes the host list
     * order still matches the snapshot. Indexes with no saved entry keep their current values.
     */
    public static void resetOldHostLocatorDetails(ElementPropertiesEntity elementPropertiesEntity, Map<Integer, Map.Entry<String, LocatorType>> oldHostElementData) {
        if (elementPropertiesEntity.getUiIdentifierEntity().getIsInsideHosts()) {
            List<ElementEntity> hostElements = elementPropertiesEntity.getUiIdentifierEntity().getHostElements();
            for (int i = 0; i < hostElements.size(); i++) {
                ElementEntity hostElement = hostElements.get(i);
                Map.Entry<String, LocatorType> oldLocator = oldHostElementData.get(i);
                if (oldLocator != null) {
                    hostElement.setDefinition(oldLocator.getKey());
                    hostElement.setLocatorType(oldLocator.getValue());
                }
            }
        }
    }
}
