/*
 * Turns a repository file fetched from the environment's presigned URL into compiled classes and a
 * class loader that can reach them. process() sets the order: it downloads the file into the data
 * folder, adds three SDK jars to `ucl`, runs the code generator jar with `java -jar` to write Java
 * sources, compiles them with `javac`, and finally adds the output folder to `ucl`. Each step
 * works on the same data folder and output folder paths. Any failure reaches the caller as a
 * TestEngineException carrying the original message.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.constants.JavaExecutableType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.PathUtil;
import com.draralio.testengine.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class WindowsUftElementProcessor {
    private JavaCommandExecutor javaCommandExecutor;
    /**
     * Rebuilt on every jar load, so after a successful process() it lists the three SDK jars first
     * and the output folder last.
     */
    public URLClassLoader ucl;
    private EnvironmentEntity environment;
    private WindowsUftService windowsUftService;


    /**
     * Makes its own executor and WindowsUftService rather than taking injected ones; the
     * environment supplies every path and the download URL.
     */
    public WindowsUftElementProcessor(EnvironmentEntity environment) {
        this.environment = environment;
        this.javaCommandExecutor = new JavaCommandExecutor();
        this.windowsUftService = new WindowsUftService();
    }

    /**
     * The download must finish before conversion, and the dependency jars go in before the output
     * folder; exceptions from the helpers, including TestEngineException, are wrapped again here.
     */
    public void process() throws TestEngineException {
        try {
            String uftFolderPath = PathUtil.getInstance().getUftDataFolderPath(environment);
            File tsrLocalFile = downloadTsrFile();
            // The generator writes its sources under this folder and javac writes its classes
            // here, so the folder doubles as a classpath root.
            File convertedJavaOutputFolder = new File(uftFolderPath+ File.separator+"objectrepo");
            loadDependenciesToClassPath();
            convertTsrxFileToJava(tsrLocalFile.getPath(), convertedJavaOutputFolder.getPath(), environment);
            loadCompiledClassesToClassPath(convertedJavaOutputFolder.getPath());
        } catch (Exception ex) {
            log.error("Error while Processing TSR File - {}", ex.getMessage(), ex);
            throw new TestEngineException(ex.getMessage(), ex);
        }
    }

    private File downloadTsrFile() throws TestEngineException {
        try {
            String tsrFilePresignedUrl = environment.getUftElementsPresignedUrl();
            String uftDataFolderPath = PathUtil.getInstance().getUftDataFolderPath(environment);
            // The folder path and file name are joined with no separator, so the file lands inside
            // the folder only if that path ends with a separator.
            String tsrLocalFilePath = uftDataFolderPath + environment.getFormattedTsrLocalFileName();
            File tsrLocalFile = new File(tsrLocalFilePath);
            // Commons IO creates any missing parent folders and overwrites a file already at this
            // path.
            FileUtils.copyURLToFile(new URL(tsrFilePresignedUrl), tsrLocalFile);
            return tsrLocalFile;
        } catch (Exception ex) {
            log.error("Error while downloading TSR File - {}", ex.getMessage(), ex);
            throw new TestEngineException(ex.getMessage(), ex);
        }
    }

    /**
     * For a folder that already exists, File.toURI adds a trailing slash, so the class loader
     * treats the URL as a folder of class files and not as a jar.
     */
    private void loadCompiledClassesToClassPath(String convertedJavaOutputPath) throws MalformedURLException {
        loadJarIntoClassPath(convertedJavaOutputPath);
    }

    private void loadDependenciesToClassPath() throws MalformedURLException {
        loadCommonJar();
        loadSdkJar();
        loadVerificationsJar();
    }

    private void loadCommonJar() throws MalformedURLException {
        String commonJarPath = getUftDependencyJarPath("com.hp.lft.common.jar");
        loadJarIntoClassPath(commonJarPath);
    }

    private void loadSdkJar() throws MalformedURLException {
        String sdkJarPath = getUftDependencyJarPath("com.hp.lft.sdk-standalone.jar");
        loadJarIntoClassPath(sdkJarPath);
    }

    private void loadVerificationsJar() throws MalformedURLException {
        String verificationsJar = getUftDependencyJarPath("com.hp.lft.verifications.jar");
        loadJarIntoClassPath(verificationsJar);
    }

    /**
     * With an installation path of "C:\X\" this gives "C:\X\SDK\Java\" plus the jar name, so the
     * installation path needs its trailing backslash.
     */
    public String getUftDependencyJarPath(String jarFileName) {
        String dependenciesBasePath = windowsUftService.getUftInstallationPath(environment) + "SDK\\Java\\";
        return dependenciesBasePath + jarFileName;

    }

    /**
     * Example: if `ucl` holds [a], adding b makes a new loader over [a, b]; on the first call it
     * holds just [b]. Every new loader's parent is this class's loader, not the earlier loader.
     */
    private void loadJarIntoClassPath(String jarFilePath) throws MalformedURLException {
        File jarFile = new File(jarFilePath);
        URL url = jarFile.toURI().toURL();
        if (ucl != null && ucl.getURLs() != null && ucl.getURLs().length > 0) {
            List<URL> classPathUrls = new ArrayList<>(Arrays.asList(ucl.getURLs()));
            classPathUrls.add(url);
            ucl = URLClassLoader.newInstance(classPathUrls.toArray(new URL[0]),
                    this.getClass().getClassLoader());
        } else {
            ucl = URLClassLoader.newInstance(new URL[]{url}, this.getClass().getClassLoader());
        }
    }

    private void convertTsrxFileToJava(String tsrxFilePath, String convertedJavaOutputFolderPath, EnvironmentEntity environment) throws IOException, TestEngineException {
        String javaCodeGenUtilityPath = windowsUftService.getUftJavaCodeGenUtilityPath(environment);
        String classPath = windowsUftService.getUftDependencyJarPaths(environment);

        // Runs the UFT code generator with package "com.draralio", which fixes the com/draralio
        // subfolder compiled below.
        String[] params = new String[]{"-jar", (javaCodeGenUtilityPath), tsrxFilePath, "-package", "com.draralio", "-outputDir", convertedJavaOutputFolderPath};
        javaCommandExecutor.executeJavaCommand(params, JavaExecutableType.JAVA);

        // Example: "C:\data\repo.tsrx" gives the base name "repo", so javac compiles
        // "<out>\com\draralio\repo.java".
        Path path = Paths.get(tsrxFilePath);
        String baseFileName = FilenameUtils.getBaseName(path.getFileName().toString());
        String javaFilesPath = convertedJavaOutputFolderPath + File.separator + "com" + File.separator + "draralio" + File.separator;
        // The classpath is the semicolon-joined SDK jars, and -d sends the classes into the same
        // output folder that is loaded later.
        String[] compileParams = {"-cp", StringUtils.escapeJava(classPath), "-d", StringUtils.escapeJava(convertedJavaOutputFolderPath), StringUtils.escapeJava(javaFilesPath + baseFileName + ".java")};
        javaCommandExecutor.executeJavaCommand(compileParams, JavaExecutableType.JAVAC);
    }

}
