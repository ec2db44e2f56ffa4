package com.draralio.testengine.runners.executor;

import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.exceptions.DraralioInvalidParameterDataException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Shared part of the custom and built-in function runners: loading the function's class and
 * turning the text arguments "arg0", "arg1", ... into values of the declared argument types.
 */
@Log4j2
public abstract class FunctionExecutor {
  private static final String BUILT_IN_PACKAGE = "com.draralio.customfunc.";
  private static final String FAKER_PACKAGE = "com.github.javafaker.";
  private static final ConvertUtilsBean CONVERTER = new ConvertUtilsBean();

  static {
    // throw on values that do not convert, instead of using a default
    CONVERTER.register(true, false, 0);
  }

  /**
   * Built-in classes come from the classpath; custom classes are downloaded from binaryFileUrl
   * into the function class path of the environment run and loaded from there.
   */
  protected Class<?> loadClass(CustomFunctionType type, String className, String classPackage, String binaryFileUrl)
      throws IOException, ClassNotFoundException {
    String name = StringUtils.isBlank(classPackage) ? className : classPackage + "." + className;
    if (type == CustomFunctionType.DefaultTestData || type == CustomFunctionType.DefaultTestStep) {
      if (StringUtils.isBlank(classPackage)) {
        // without a package: a built-in function class, else a Faker provider
        try {
          return Class.forName(BUILT_IN_PACKAGE + className);
        } catch (ClassNotFoundException e) {
          return Class.forName(FAKER_PACKAGE + className);
        }
      }
      return Class.forName(name);
    }
    Long environmentRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId();
    File jarFile = getFunctionClassPath(className, String.valueOf(environmentRunId));
    log.debug("Downloading custom function {} to {}", name, jarFile);
    FileUtils.copyURLToFile(new URL(binaryFileUrl), jarFile);
    URLClassLoader loader = new URLClassLoader(new URL[] {jarFile.toURI().toURL()}, getClass().getClassLoader());
    return loader.loadClass(name);
  }

  /** Where a custom function's jar is kept while it runs: customClasses/{envRunId}/{className}.jar. */
  protected File getFunctionClassPath(String className, String environmentRunId) {
    return new File(PathUtil.getInstance().getCustomClassesPath() + File.separator + environmentRunId, className + ".jar");
  }

  /**
   * The class of each argument in turn; a type name may be a primitive ("int"), a java.lang
   * simple name ("Integer") or a full name, and a missing type means String.
   */
  protected List<Class<?>> getArgumentClasses(Map<String, String> argumentTypes, int argumentNumber)
      throws ClassNotFoundException {
    List<Class<?>> classes = new ArrayList<>();
    for (int i = 0; i < argumentNumber; i++) {
      String typeName = argumentTypes == null ? null : argumentTypes.get("arg" + i);
      if (StringUtils.isBlank(typeName)) {
        classes.add(String.class);
        continue;
      }
      try {
        classes.add(ClassUtils.getClass(typeName.trim()));
      } catch (ClassNotFoundException e) {
        classes.add(ClassUtils.getClass("java.lang." + typeName.trim()));
      }
    }
    return classes;
  }

  /** Converts each argument text to its class; a text that does not convert is rejected. */
  protected List<Object> getArgumentObjects(List<Class<?>> argumentClasses, Map<String, String> arguments)
      throws DraralioInvalidParameterDataException {
    List<Object> objects = new ArrayList<>();
    for (int i = 0; i < argumentClasses.size(); i++) {
      String value = arguments.get("arg" + i);
      Class<?> type = argumentClasses.get(i);
      try {
        objects.add(type == String.class || value == null ? value : CONVERTER.convert(value.trim(), type));
      } catch (RuntimeException e) {
        throw new DraralioInvalidParameterDataException(
            "Invalid value \"" + value + "\" for argument " + (i + 1) + ", expected " + type.getSimpleName());
      }
    }
    return objects;
  }
}
