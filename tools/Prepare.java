// Build step run by pom.xml (exec-maven-plugin, generate-sources) as a single-file Java program.
// Maven cannot put AARs on a class path and there is no Android Gradle plugin here, so this
// unpacks every AAR that Maven resolved, jetifies the classes that still name android.support.*,
// puts the classes into target/classes and links the app's and the libraries' resources with
// Debian's aapt into target/resources.ap_ and R.java (with an R for each library package).
//
// Arguments: <file with the AAR paths> <target dir> <project dir>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks each AAR path listed in the first argument into its own folder, jetifying classes.jar
 * there only once per folder, and copies the class files from it and from its libs jars into
 * target/classes. AARs whose res folder holds any file contribute that folder and their manifest
 * package name. A single aapt run then links the project's manifest, assets and res with those
 * library folders, so main must finish the loop before link runs.
 */
public class Prepare {

    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Reading and trimming the list means a trailing newline does not become part of the last
        // path.
        String list = Files.readString(Path.of(args[0])).trim();
        Path target = Path.of(args[1]);
        Path project = Path.of(args[2]);
        Path classes = target.resolve("classes");
        Path aarDir = target.resolve("aar");
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Splitting an empty string would yield one empty path, so an empty list is mapped to no
        // AARs at all.
        for (String aar : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            File file = new File(aar);
            // A name like foo.aar gives the folder aar/foo, so two AARs with the same file name
            // share one folder.
            Path out = aarDir.resolve(file.getName().replaceAll("\\.aar$", ""));
            // The .done marker is created only after unzip and jetify have both succeeded, so a
            // failed run unpacks that AAR again next time while finished folders are reused.
            if (!Files.exists(out.resolve(".done"))) {
                unzip(file.toPath(), out);
                Path jar = out.resolve("classes.jar");
                if (Files.exists(jar) && namesSupportLibrary(jar)) {
                    Path jetified = out.resolve("classes-jetified.jar");
                    jetify(jar, jetified);
                    // The jetified jar replaces classes.jar under the same name, so the copying
                    // below needs no special case.
                    Files.move(jetified, jar, StandardCopyOption.REPLACE_EXISTING);
                }
                Files.createFile(out.resolve(".done"));
            }
            // Copying runs on every build, even when the folder was already marked done, because
            // target/classes may have been cleaned on its own.
            List<Path> jars = new ArrayList<>();
            jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs"))) {
                try (var s = Files.list(out.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    // unzipClasses keeps the first copy of a class, so for duplicate class names
                    // the AAR listed earliest wins.
                    unzipClasses(jar, classes);
                }
            }
            Path res = out.resolve("res");
            // A res tree made only of empty folders is left out of the aapt -S list and adds no
            // package.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res.toString());
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (pkg != null) {
                    packages.add(pkg);
                }
            }
        }
        // This package name is never passed to --extra-packages, even if a library manifest
        // declares it.
        packages.remove("com.lanlelin.music");
        link(project, target, resDirs, packages);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (var s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * This is a raw byte search of each class file, so any constant-pool text containing
     * android/support/ counts, and the scan stops at the first hit.
     */
    static boolean namesSupportLibrary(Path jar) throws IOException {
        byte[] needle = "android/support/".getBytes(StandardCharsets.UTF_8);
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.getName().endsWith(".class")) {
                    try (InputStream in = zip.getInputStream(e)) {
                        if (indexOf(in.readAllBytes(), needle) >= 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A naive scan; when data is shorter than needle, for example 3 bytes against 16, the loop
     * bound is -13 and -1 is returned at once.
     */
    static int indexOf(byte[] data, byte[] needle) {
        outer:
        for (int i = 0; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static void jetify(Path in, Path out) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // The processor writes its result to out, and the caller then moves it over in.
        processor.transform2(Set.of(new FileMapping(in.toFile(), out.toFile())), true, false);
    }

    static void unzip(Path zipFile, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entry names that normalize to a path outside out, such as ../x, are skipped
                // rather than written.
                if (!dest.startsWith(out)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory() || name.startsWith("META-INF/") || !name.endsWith(".class")) {
                    continue;
                }
                Path dest = classes.resolve(name);
                // Checking existence first avoids the exception Files.copy would throw without
                // REPLACE_EXISTING and keeps whichever class arrived first.
                if (Files.exists(dest)) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        // Only the first package="..." in the raw manifest text is taken, and null means no extra
        // R class for that library.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void link(Path project, Path target, List<String> libRes, Set<String> packages) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -m makes aapt create package folders under -J, and --output-text-symbols writes R.txt
        // into target.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK,
                "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.addAll(List.of("-A", assets.toString()));
        }
        Path res = project.resolve("src/main/res");
        if (Files.isDirectory(res)) {
            cmd.addAll(List.of("-S", res.toString()));
        }
        // Library res folders follow the app's -S folder in the order their AARs appeared in the
        // list.
        for (String dir : libRes) {
            cmd.addAll(List.of("-S", dir));
        }
        // The LinkedHashSet has already dropped duplicates, so two packages a.b and c.d become the
        // single argument a.b:c.d.
        if (!packages.isEmpty()) {
            cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the build log, and a nonzero exit stops the build
        // with this exception.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }
}
