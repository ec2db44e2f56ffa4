/*
 * Converts a step's element properties and its stored element entity into an ElementRecord: the
 * primary locator comes from the step's find-by type, an optional temporary primary from the
 * entity, and an ordered chain of frame and shadow hosts, each given a level. Problems in the
 * primary locator or the host chain are raised as SmartExecutionFailure with HOST_REF_MISSING,
 * INVALID_SELECTOR or HOST_CHAIN_COLLAPSED. An unusable temporary primary is only dropped and
 * logged. Two private translate overloads map step and stored locator types to engine types, where
 * null means unusable. The public static wireTypeOf maps engine types back to stored types.
 */
package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.enums.ElementLocatorType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.HostRecord;
import com.draralio.testengine.smartexecution.model.LocatorSpec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Turns a step's {@link ElementPropertiesEntity} and its {@link ElementEntity} into an
 * {@link ElementRecord}: the primary locator, the temporary primary, and the chain of hosts
 * (frames and shadow roots) the element sits in.
 */
@Component
@Log4j2
public class ElementRecordMapper {

  /**
   * A null properties object is rejected. A null entity is allowed and gives a record with no id,
   * no temporary primary, no hosts and auto-heal off. The host chain is built before the primary
   * locator, so a host error is reported ahead of an INVALID_SELECTOR error for the same step.
   */
  public ElementRecord toRecord(ElementPropertiesEntity properties) {
    if (properties == null) {
      throw new SmartExecutionFailure(SmartExecutionFailureCode.HOST_REF_MISSING,
          "The step carries no element to act on");
    }
    ElementEntity entity = properties.getUiIdentifierEntity();
    List<HostRecord> hosts = toHostChain(properties, entity);
    return new ElementRecord(
        entity == null ? null : entity.getId(),
        properties.getUiIdentifierName(),
        toPrimaryLocator(properties),
        toTemporaryPrimary(entity),
        List.of(),
        hosts,
        entity != null && entity.canAutoHeal());
  }

  /**
   * Only the locator type is checked here. The definition string is passed through as it stands,
   * without the blank check applied to hosts and to the temporary primary.
   */
  private LocatorSpec toPrimaryLocator(ElementPropertiesEntity properties) {
    ElementLocatorType type = translate(properties.getFindByType());
    if (type == null) {
      throw new SmartExecutionFailure(SmartExecutionFailureCode.INVALID_SELECTOR,
          "Locator type " + properties.getFindByType() + " cannot be used to find an element");
    }
    return new LocatorSpec(type, properties.getUiIdentifierDefinition());
  }

  /**
   * The temporary primary locator stored on the entity, or {@code null} when there is none or its
   * locator type cannot be used to find an element.
   */
  private LocatorSpec toTemporaryPrimary(ElementEntity entity) {
    if (entity == null) {
      return null;
    }
    String definition = entity.getTemporaryPrimaryDefinition();
    // A null or whitespace-only definition counts as having no temporary primary, whatever locator
    // type is stored beside it.
    if (definition == null || definition.isBlank()) {
      return null;
    }
    ElementLocatorType type = translate(entity.getTemporaryPrimaryLocatorType());
    // A temporary primary whose type cannot be used is dropped rather than failing the step,
    // because the primary locator is still there to use.
    if (type == null) {
      log.debug("Ignoring the temporary primary for {}: locator type {} cannot be used to find an "
          + "element", entity.getName(), entity.getTemporaryPrimaryLocatorType());
      return null;
    }
    return new LocatorSpec(type, definition);
  }

  private List<HostRecord> toHostChain(ElementPropertiesEntity properties, ElementEntity entity) {
    // A null entity or a null host list leads to the same result as an empty host list.
    List<ElementEntity> declared = entity == null ? null : entity.getHostElements();
    boolean namesHosts = declared != null && !declared.isEmpty();
    boolean declaredHosted = entity != null && Boolean.TRUE.equals(entity.getIsInsideHosts());
    // The element is treated as hosted if the inside-hosts flag is true or if any hosts are
    // listed. A null flag counts as false. Listed hosts are entered even when the flag is false.
    // Only a true flag with no listed hosts fails.
    if (!declaredHosted && !namesHosts) {
      return List.of();
    }
    if (!namesHosts) {
      // Marked as inside a host, but no host is recorded to enter.
      throw new SmartExecutionFailure(SmartExecutionFailureCode.HOST_REF_MISSING,
          "Element " + properties.getUiIdentifierName()
              + " is recorded inside a host, but the record names no host to enter");
    }
    List<HostRecord> hosts = new ArrayList<>();
    // Levels count down from the number of enterable hosts.
    int remaining = countEnterable(declared);
    for (ElementEntity host : declared) {
      if (!isEnterable(host)) {
        continue;
      }
      hosts.add(toHostRecord(host, remaining--));
    }
    // The chain is checked only after every host has been mapped. Because of this, an unusable
    // host locator fails first with its own level in the message.
    requireResolvableChain(properties, hosts);
    return hosts;
  }

  private HostRecord toHostRecord(ElementEntity host, int level) {
    ElementLocatorType type = translate(host.getLocatorType());
    // A host whose locator type cannot be translated, or whose definition is blank, stops the
    // whole step instead of being skipped.
    if (type == null || host.getDefinition() == null || host.getDefinition().isBlank()) {
      throw new SmartExecutionFailure(SmartExecutionFailureCode.HOST_REF_MISSING,
          "The host at level " + level + " has no locator that can be used to find it");
    }
    return new HostRecord(host.getId(), host.getHostType(),
        new LocatorSpec(type, host.getDefinition()), host.canAutoHeal(), level);
  }

  /**
   * Refuses an empty chain, and a chain that names the same record at more than one level.
   */
  private void requireResolvableChain(ElementPropertiesEntity properties, List<HostRecord> hosts) {
    // This is reached when hosts were listed but none is a frame or shadow host, so the element is
    // hosted in name only.
    if (hosts.isEmpty()) {
      throw new SmartExecutionFailure(SmartExecutionFailureCode.HOST_REF_MISSING,
          "Element " + properties.getUiIdentifierName()
              + " is recorded inside a host, but none of the hosts on the record can be entered");
    }
    Set<Long> seen = new HashSet<>();
    for (HostRecord host : hosts) {
      // Hosts with a null record id are never compared, so several of them pass this check. Any
      // non-null id that appears twice fails.
      if (host.recordId() != null && !seen.add(host.recordId())) {
        throw new SmartExecutionFailure(SmartExecutionFailureCode.HOST_CHAIN_COLLAPSED,
            "The host chain names record " + host.recordId() + " at more than one level");
      }
    }
  }

  private int countEnterable(List<ElementEntity> declared) {
    return declared == null ? 0
        : (int) declared.stream().filter(this::isEnterable).count();
  }

  private boolean isEnterable(ElementEntity host) {
    HostType type = host == null ? null : host.getHostType();
    // A null host, or a host with a null type, is not enterable and is skipped silently, not
    // reported.
    return type != null && (type.isFrameHost() || type.isShadowHost());
  }

  // A null result means the type cannot be used to find an element.
  private ElementLocatorType translate(FindByType findByType) {
    if (findByType == null) {
      return null;
    }
    // This switch has no default branch, so adding a FindByType constant stops compilation until
    // it is mapped here. IMAGE and NOT_USED are the only values that give null.
    return switch (findByType) {
      case ID -> ElementLocatorType.ID;
      case NAME -> ElementLocatorType.NAME;
      case CLASS_NAME -> ElementLocatorType.CLASS_NAME;
      case CSS_SELECTOR -> ElementLocatorType.CSS_SELECTOR;
      case TAG_NAME -> ElementLocatorType.TAG_NAME;
      case XPATH -> ElementLocatorType.XPATH;
      case LINK_TEXT -> ElementLocatorType.LINK_TEXT;
      case PARTIAL_LINK_TEXT -> ElementLocatorType.PARTIAL_LINK_TEXT;
      case JS_PATH -> ElementLocatorType.JS_PATH;
      case ACCESSIBILITY_ID -> ElementLocatorType.ACCESSIBILITY_ID;
      case IOS_PREDICATE_STRING -> ElementLocatorType.IOS_PREDICATE_STRING;
      case IOS_CLASS_CHAIN -> ElementLocatorType.IOS_CLASS_CHAIN;
      case RESOURCE_ID -> ElementLocatorType.RESOURCE_ID;
      case FLUTTER_KEY -> ElementLocatorType.FLUTTER_KEY;
      case FLUTTER_TEXT -> ElementLocatorType.FLUTTER_TEXT;
      case FLUTTER_TEXT_CONTAINING -> ElementLocatorType.FLUTTER_TEXT_CONTAINING;
      case FLUTTER_TYPE -> ElementLocatorType.FLUTTER_TYPE;
      case FLUTTER_SEMANTICS_LABEL -> ElementLocatorType.FLUTTER_SEMANTICS_LABEL;
      // Neither can be used to find an element.
      case IMAGE, NOT_USED -> null;
    };
  }

  /**
   * The stored {@link LocatorType} for an engine locator type, or {@code null} for {@code null}.
   */
  public static LocatorType wireTypeOf(ElementLocatorType type) {
    if (type == null) {
      return null;
    }
    // Every engine type maps to a stored type that translate(LocatorType) maps back to the same
    // engine type, so a round trip keeps the value. For example, CSS_SELECTOR goes to csspath and
    // back to CSS_SELECTOR.
    return switch (type) {
      case ID -> LocatorType.id_value;
      case NAME -> LocatorType.name;
      case CLASS_NAME -> LocatorType.class_name;
      case CSS_SELECTOR -> LocatorType.csspath;
      case TAG_NAME -> LocatorType.tag_name;
      case XPATH -> LocatorType.xpath;
      case LINK_TEXT -> LocatorType.link_text;
      case PARTIAL_LINK_TEXT -> LocatorType.partial_link_text;
      case JS_PATH -> LocatorType.js_path;
      case ACCESSIBILITY_ID -> LocatorType.accessibility_id;
      case IOS_PREDICATE_STRING -> LocatorType.ios_predicate_string;
      case IOS_CLASS_CHAIN -> LocatorType.ios_class_chain;
      case RESOURCE_ID -> LocatorType.resource_id;
      case FLUTTER_KEY -> LocatorType.flutter_key;
      case FLUTTER_TEXT -> LocatorType.flutter_text;
      case FLUTTER_TEXT_CONTAINING -> LocatorType.flutter_text_containing;
      case FLUTTER_TYPE -> LocatorType.flutter_type;
      case FLUTTER_SEMANTICS_LABEL -> LocatorType.flutter_semantics_label;
    };
  }

  // The reverse of wireTypeOf; a null result means the type cannot be used to find an element.
  private ElementLocatorType translate(LocatorType locatorType) {
    if (locatorType == null) {
      return null;
    }
    // Stored IMAGE has no engine counterpart, so wireTypeOf never produces it. IMAGE is the only
    // stored value that maps one way only.
    return switch (locatorType) {
      case id_value -> ElementLocatorType.ID;
      case name -> ElementLocatorType.NAME;
      case class_name -> ElementLocatorType.CLASS_NAME;
      case csspath -> ElementLocatorType.CSS_SELECTOR;
      case tag_name -> ElementLocatorType.TAG_NAME;
      case xpath -> ElementLocatorType.XPATH;
      case link_text -> ElementLocatorType.LINK_TEXT;
      case partial_link_text -> ElementLocatorType.PARTIAL_LINK_TEXT;
      case js_path -> ElementLocatorType.JS_PATH;
      case accessibility_id -> ElementLocatorType.ACCESSIBILITY_ID;
      case ios_predicate_string -> ElementLocatorType.IOS_PREDICATE_STRING;
      case ios_class_chain -> ElementLocatorType.IOS_CLASS_CHAIN;
      case resource_id -> ElementLocatorType.RESOURCE_ID;
      case flutter_key -> ElementLocatorType.FLUTTER_KEY;
      case flutter_text -> ElementLocatorType.FLUTTER_TEXT;
      case flutter_text_containing -> ElementLocatorType.FLUTTER_TEXT_CONTAINING;
      case flutter_type -> ElementLocatorType.FLUTTER_TYPE;
      case flutter_semantics_label -> ElementLocatorType.FLUTTER_SEMANTICS_LABEL;
      // Cannot be handed to a driver.
      case IMAGE -> null;
    };
  }
}
