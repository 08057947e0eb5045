/*
 * Unpacks library archives for a resource build. Each compile-scope AAR has its class jars
 * flattened into target/classes and its res tree, manifest and R.txt copied to a numbered folder
 * under target/aars, and the step notes whether the AAR's classes refer to R classes of its own
 * package. Test-only AARs give only their classes.jar to target/test-classes. aapt then compiles
 * the app's resources together with each non-empty library res tree, passing the noted packages as
 * extras, and the output paths go into a test properties file.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources) with the JDK's source launcher. It stands in for the
 * Android Gradle plugin: unpacks the AARs that Maven resolved, runs Debian's aapt to generate R and
 * pack the resources, and writes the configuration that Robolectric reads.
 *
 * Arguments: basedir, aapt, framework-res.apk, app package, compile AAR list, all-scope AAR list.
 */
public class PrepareAndroid {

    /**
     * Takes six positional arguments; with fewer, the indexing throws before anything is written.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        String aapt = args[1];
        String framework = args[2];
        String appPackage = args[3];
        List<String> compileAars = readList(Paths.get(args[4]));
        List<String> allAars = readList(Paths.get(args[5]));

        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path aars = target.resolve("aars");
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(rDir);

        List<String> resDirs = new ArrayList<>();
        Set<String> extraPackages = new LinkedHashSet<>();
        int n = 0;
        for (String aar : compileAars) {
            // The counter keeps folders apart when file names clash: a third AAR named lib.aar
            // unpacks to 02_lib.
            Path unpacked = aars.resolve(String.format("%02d_%s", n++, Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "")));
            String pkg = null;
            boolean usesOwnR = false;
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) {
                    try (InputStream in = zip.getInputStream(manifest)) {
                        // Takes the first package attribute found in the manifest text; with no
                        // manifest or no match, pkg stays null.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) {
                            pkg = m.group(1);
                        }
                    }
                }
                // Package com.example.lib gives com/example/lib/R$, the prefix that class files
                // use to name nested classes like R$id; no package means no marker and no scan.
                String marker = pkg == null ? null : pkg.replace('.', '/') + "/R$";
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    // The jars of all compile AARs share one directory, so a later entry at the
                    // same path overwrites an earlier one.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            usesOwnR |= unzipClasses(in, classes, marker);
                        }
                    } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                        Path out = unpacked.resolve(name);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            Path res = unpacked.resolve("res");
            if (Files.isDirectory(res)) {
                try (var files = Files.walk(res)) {
                    // A res tree without regular files is not passed to aapt.
                    if (files.anyMatch(Files::isRegularFile)) {
                        resDirs.add(res.toString());
                    }
                }
            }
            if (usesOwnR) {
                extraPackages.add(pkg);
            }
        }

        // AARs only on the test class path (androidx.test monitor and friends).
        for (String aar : allAars) {
            // Archives already handled as compile scope are skipped by exact path string.
            if (compileAars.contains(aar)) {
                continue;
            }
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry e = zip.getEntry("classes.jar");
                if (e != null) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unzipClasses(in, testClasses, null);
                    }
                }
            }
        }

        // The app's res comes first, and aapt lets earlier -S directories win; --auto-add-overlay
        // lets later ones add resources the app lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework,
                "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // aapt already makes R for the manifest's package, so that package is not repeated as an
        // extra.
        extraPackages.remove(appPackage);
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extraPackages));
        }
        // Written before aapt runs, so the command is on disk even if the run fails.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // waitFor blocks until aapt exits, and inheritIO has already sent its output to the build
        // log; any nonzero status stops the step.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }

        // Placed under test-classes so it is on the test class path; it names the source manifest,
        // not one merged with the libraries.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + appPackage + "\n");
    }

    private static List<String> readList(Path file) throws IOException {
        List<String> out = new ArrayList<>();
        if (!Files.exists(file)) {
            return out;
        }
        // Splits on the platform path separator after trimming the whole file, so a trailing
        // newline or empty items add nothing.
        for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** Unzips a classes jar into dir; tells whether any class refers to the R class marker. */
    private static boolean unzipClasses(InputStream jar, Path dir, String marker) throws IOException {
        boolean usesR = false;
        ZipInputStream zin = new ZipInputStream(jar);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                continue;
            }
            byte[] bytes = zin.readAllBytes();
            // ISO-8859-1 maps each byte to one char, so the marker's ASCII bytes are found
            // wherever they sit in the raw class bytes; only .class entries are searched, but all
            // entries are written.
            if (marker != null && e.getName().endsWith(".class") && new String(bytes, StandardCharsets.ISO_8859_1).contains(marker)) {
                usesR = true;
            }
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.write(out, bytes);
        }
        return usesR;
    }
}
