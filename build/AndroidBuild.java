/*
 * Scans every AAR before running aapt, because each AAR can add a -S folder and a package name to
 * the single aapt command. It then runs aapt and writes the test config. Class jars are expanded
 * by unjar, and every file goes out through write, which makes parent folders first.
 */
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin) in generate-sources: unpacks the classes of every
 * AAR into target/classes, links the app's and the AARs' resources with Debian's aapt into the R
 * classes (target/generated-sources/r) and target/resources.ap_, and writes the config through
 * which Robolectric finds them. Arguments: the project's folder, then the AARs' paths.
 */
public class AndroidBuild {

    /**
     * Group 1 is the first package attribute in the manifest text, e.g. a.b from package="a.b".
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // Made absolute so the paths written into the test config do not depend on the working
        // folder.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // The app's own res is the first -S, and aapt takes the first match from left to right, so
        // app resources win over AAR ones; --auto-add-overlay lets later folders add resources the
        // app lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", base.resolve("src/main/res").toString()));
        // The LinkedHashSet drops a package that two AARs share and keeps first-seen order for
        // --extra-packages.
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : args[1].split(File.pathSeparator)) {
            Path res = target.resolve("aar-res").resolve(Paths.get(aar).getFileName().toString());
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String name = entry.getName();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    byte[] data = zip.getInputStream(entry).readAllBytes();
                    // && binds tighter than ||, so this matches classes.jar or any .jar under
                    // libs/.
                    if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) {
                        unjar(data, classes);
                    } else if (name.startsWith("res/")) {
                        if (name.startsWith("res/values")) {
                            // aapt v1 takes no <id> tag in values files.
                            data = new String(data, StandardCharsets.UTF_8)
                                    .replace("<id name=", "<item type=\"id\" name=").getBytes(StandardCharsets.UTF_8);
                        }
                        // substring(4) drops "res/", so res/layout/a.xml lands at aar-res/<AAR
                        // file name>/layout/a.xml.
                        write(res.resolve(name.substring(4)), data);
                    } else if (name.equals("AndroidManifest.xml")) {
                        Matcher matcher = PACKAGE.matcher(new String(data, StandardCharsets.UTF_8));
                        if (matcher.find()) {
                            packages.add(matcher.group(1));
                        }
                    }
                }
            }
            // The folder exists only if some res/ entry was written, so an AAR without resources
            // adds no -S.
            if (Files.isDirectory(res)) {
                command.addAll(List.of("-S", res.toString()));
            }
        }
        Path generated = target.resolve("generated-sources/r");
        Files.createDirectories(generated);
        // -J receives the R classes for the app's package plus one per extra package, joined with
        // ':'; -I supplies the framework resources that android: references resolve against.
        command.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", generated.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        // A nonzero exit leaves main as an exception, which fails the build step before the config
        // is written.
        if (exit != 0) {
            throw new IllegalStateException("aapt failed: " + exit);
        }
        // The trailing empty string gives the file a final newline; it goes under test-classes so
        // that it is on the test classpath.
        write(target.resolve("test-classes/com/android/tools/test_config.properties"), String.join("\n",
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=com.drasalor.dressesdesigns.latestdesigns", "")
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Entries of a later jar overwrite same-named files from earlier ones.
     */
    private static void unjar(byte[] jar, Path into) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    write(into.resolve(entry.getName()), in.readAllBytes());
                }
            }
        }
    }

    private static void write(Path path, byte[] data) throws Exception {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    }
}
