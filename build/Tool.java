/*
 * Prepares resources, classes and sources for compiling an Android app without the Android Gradle
 * plugin. The default mode unpacks each library archive and merges its classes, assets and
 * resource folders. It writes public.xml into gen-res, runs aapt once over the app's and the
 * libraries' resources, and then builds the library and alias R classes from aapt's symbol table.
 * writePublicXml must run before aapt because aapt reads gen-res, and writeLibraryR must run after
 * it because it reads aapt's R.txt. The test mode only copies classes out of test archives that
 * the main list does not already hold.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) in place of the Android Gradle plugin.
 * "main": unpacks the AARs listed in target/aars.txt (classes into target/classes), makes them readable by aapt1,
 * writes the public.xml that pins the ids of R$string.java and R$xml.java, runs aapt (R.java and
 * target/resources.ap_), writes the libraries' R classes, and lays target/src-main: the sources to compile, that is
 * src/main/java and stubs/java less build/excluded-sources.txt.
 * "test": unpacks the test AARs (target/test-aars.txt) into target/test-classes.
 */
public class Tool {
    /**
     * Relative to the working directory, so the tool must be started from the project root.
     */
    static final Path TARGET = Paths.get("target");
    /**
     * aapt writes R.java under this package (--custom-package). R$string.java and R$xml.java are
     * read from its source folder, and a library whose manifest declares this package gets no R of
     * its own.
     */
    static final String APP = "aldenix.freewifi.spinnertools";
    /**
     * Passed to aapt with -I so that android: references resolve against the platform's resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Packages of the app that read the app's own R. */
    static final String[] APP_R_ALIASES = {"com.android.reward", "com.android.scene", "com.android.common.filegadget"};

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("test")) {
            // Archives are compared as the exact strings listed, so the same AAR written two
            // different ways is extracted twice.
            Set<String> main = new HashSet<>(readList(TARGET.resolve("aars.txt")));
            for (String aar : readList(TARGET.resolve("test-aars.txt"))) {
                if (!main.contains(aar)) extractClasses(unpack(Paths.get(aar)), TARGET.resolve("test-classes"));
            }
            return;
        }
        List<Path> resDirs = new ArrayList<>();
        // Keyed by manifest package, in aars.txt order. A second archive with the same package is
        // kept under "pkg#aar", but writeLibraryR later finds the first one's R.java and skips it.
        Map<String, Path> libraryRtxt = new LinkedHashMap<>();
        Path assets = TARGET.resolve("assets");
        // Rebuilt on every run so that assets removed from the sources do not linger.
        deleteTree(assets);
        Files.createDirectories(assets);
        // The app's assets are copied first; a library asset with the same relative path then
        // overwrites them.
        if (Files.isDirectory(Paths.get("src/main/assets"))) copyTree(Paths.get("src/main/assets"), assets);
        for (String aar : readList(TARGET.resolve("aars.txt"))) {
            Path dir = unpack(Paths.get(aar));
            extractClasses(dir, TARGET.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.list(res)) {
                    // Empty res folders are left out of the -S list.
                    if (s.findAny().isPresent()) resDirs.add(res);
                }
            }
            Path rtxt = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A library without a manifest package or without R.txt gets no generated R class.
            if (pkg != null && Files.exists(rtxt)) {
                Path prev = libraryRtxt.putIfAbsent(pkg, rtxt);
                if (prev != null) libraryRtxt.put(pkg + "#" + aar, rtxt);
            }
            if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
        }
        laySources();
        List<Path> all = new ArrayList<>();
        all.add(Paths.get("src/main/res"));
        all.addAll(resDirs);
        Path genRes = TARGET.resolve("gen-res");
        // The app's own res comes first in the list that is scanned for pinned names.
        writePublicXml(genRes, all);
        Path genR = TARGET.resolve("generated-sources/r");
        // Cleared so that the existence check in writeLibraryR sees only files written in this
        // run.
        deleteTree(genR);
        Files.createDirectories(genR);
        Path symbols = TARGET.resolve("r-symbols");
        Files.createDirectories(symbols);
        // -m creates package folders under -J. --output-text-symbols writes the R.txt parsed
        // below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-A", assets.toString(),
                "-J", genR.toString(), "-F", TARGET.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString(), "--custom-package", APP));
        // Order of -S: the app's res, then gen-res with public.xml, then each library in list
        // order.
        cmd.add("-S");
        cmd.add("src/main/res");
        cmd.add("-S");
        cmd.add(genRes.toString());
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        run(cmd);
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // "int string app_name 0x7f0f001c" splits into 4 parts, giving the key "string
            // app_name" and the value "int 0x7f0f001c". The limit of 4 keeps a styleable array
            // such as "{ 0x1, 0x2 }" whole in p[3]; shorter lines are ignored.
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        for (Map.Entry<String, Path> e : libraryRtxt.entrySet()) {
            // Drops the "#aar" suffix that duplicate packages received above.
            String pkg = e.getKey().split("#")[0];
            if (pkg.equals(APP)) continue;
            writeLibraryR(genR, pkg, e.getValue(), ids);
        }
        // aapt's own R.java for the app; readString throws if aapt did not write it.
        String appR = Files.readString(genR.resolve(APP.replace('.', '/')).resolve("R.java"));
        for (String pkg : APP_R_ALIASES) {
            Path out = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            // Pattern.quote stops the dots in APP from acting as regex wildcards. Example:
            // "package aldenix.freewifi.spinnertools;" becomes "package com.android.reward;".
            Files.writeString(out, appR.replaceFirst("package " + Pattern.quote(APP) + ";", "package " + pkg + ";"));
        }
    }

    /** Links each source file that is not excluded into target/src-main, so that javac and kotlinc see only those. */
    static void laySources() throws IOException {
        List<PathMatcher> excluded = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("build/excluded-sources.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
        }
        Path out = TARGET.resolve("src-main");
        // Cleared so that a change in exclusions takes effect.
        deleteTree(out);
        // If the same relative path exists under both roots, the second createSymbolicLink throws
        // FileAlreadyExistsException.
        for (Path root : List.of(Paths.get("src/main/java"), Paths.get("stubs/java"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = root.relativize(f);
                    String name = rel.toString();
                    if (!(name.endsWith(".java") || name.endsWith(".kt"))) continue;
                    if (excluded.stream().anyMatch(m -> m.matches(rel))) continue;
                    Path link = out.resolve(rel);
                    Files.createDirectories(link.getParent());
                    // The absolute target keeps the link valid from inside target/src-main.
                    Files.createSymbolicLink(link, f.toAbsolutePath());
                }
            }
        }
    }

    /** public.xml for every name of R$string.java and R$xml.java that some resource directory defines. */
    static void writePublicXml(Path genRes, List<Path> resDirs) throws IOException {
        // Entries are "string NAME" or "xml NAME".
        Set<String> defined = new HashSet<>();
        Pattern def = Pattern.compile("<(string|item type=\"string\")\\b[^>]*?\\bname=\"([^\"]+)\"");
        for (Path dir : resDirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Only folders named exactly "xml" or "values" are scanned; qualified folders
                    // such as values-fr are not.
                    String folder = f.getParent().getFileName().toString();
                    if (folder.equals("xml")) defined.add("xml " + f.getFileName().toString().replaceFirst("\\.xml$", ""));
                    if (!folder.equals("values")) continue;
                    Matcher m = def.matcher(Files.readString(f));
                    while (m.find()) defined.add("string " + m.group(2));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // "public static final int app_name = 0x7f0f0000" yields the name app_name and the id
        // 0x7f0f0000.
        Pattern field = Pattern.compile("public static final int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)");
        String dir = "src/main/java/" + APP.replace('.', '/') + "/";
        for (String type : List.of("string", "xml")) {
            // Both R$string.java and R$xml.java must exist, or readString throws.
            Matcher m = field.matcher(Files.readString(Paths.get(dir + "R$" + type + ".java")));
            while (m.find()) {
                // Only names some resource defines are pinned; any other name prints a warning and
                // is left out of public.xml.
                if (defined.contains(type + " " + m.group(1))) {
                    sb.append("  <public type=\"").append(type).append("\" name=\"").append(m.group(1))
                            .append("\" id=\"").append(m.group(2)).append("\"/>\n");
                } else {
                    System.out.println("warning: pinned " + type + " " + m.group(1) + " is defined by no resource");
                }
            }
        }
        sb.append("</resources>\n");
        // This sits inside gen-res, which main passes to aapt with -S.
        Path out = genRes.resolve("values/public.xml");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    static void writeLibraryR(Path genR, String pkg, Path rtxt, Map<String, String> ids) throws IOException {
        Path out = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
        // A TreeMap, so the nested classes come out sorted by resource type.
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        // The first R.txt handled for a package wins; later ones with that package find this file
        // and return.
        if (Files.exists(out)) return;
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 3) continue;
            String v = ids.get(p[1] + " " + p[2]);
            // Skips names that aapt's table lacks and any repeat of a name within this R.txt.
            if (v == null || !seen.add(p[1] + " " + p[2])) continue;
            String[] tv = v.split(" ", 2);
            // tv[0] is the Java type ("int" or "int[]") and tv[1] the app's final value. So "int
            // string ok 0x7f0f0001" becomes "public static final int ok = 0x7f0f0001;" inside
            // class string.
            types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static final ").append(tv[0])
                    .append(' ').append(p[2]).append(" = ").append(tv[1]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        sb.append("}\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /** Unzips an AAR once into target/aar/NAME and rewrites the resource XML that aapt1 cannot read. */
    static Path unpack(Path aar) throws IOException {
        // Two archives with the same file name share one folder, and the second reuses the first's
        // content.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = TARGET.resolve("aar").resolve(name);
        // The .done marker makes later runs skip the unzip and the rewrites.
        if (Files.exists(dir.resolve(".done"))) return dir;
        // Clears what an interrupted earlier unpack left behind.
        deleteTree(dir);
        unzip(aar, dir, null);
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) fixXml(f);
            }
        }
        // Created only after every rewrite, so an interrupted run unpacks again from scratch.
        Files.createFile(dir.resolve(".done"));
        return dir;
    }

    static void fixXml(Path f) throws IOException {
        String s = Files.readString(f, StandardCharsets.UTF_8);
        String t = s;
        // True for every values folder, including qualified ones such as values-v21.
        boolean values = f.getParent().getFileName().toString().startsWith("values");
        if (values) {
            // <id name="x"/> becomes <item type="id" name="x"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // (?s) lets a block span lines, and the lazy match stops at the first closing tag.
            Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                // Drops format from attrs named android:..., whether format comes before or after
                // the name. Example: <attr name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                String block = m.group().replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // quoteReplacement stops $ and \ in the block from being read as group references.
                m.appendReplacement(sb, Matcher.quoteReplacement(block));
            }
            m.appendTail(sb);
            t = sb.toString();
        } else {
            // Outside values folders, a reference "@id/title" becomes "@+id/title".
            t = t.replaceAll("\"@id/", "\"@+id/");
        }
        // The file is written only when something changed.
        if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
    }

    static void extractClasses(Path dir, Path into) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar goes first, then the .jar files in libs. Because of REPLACE_EXISTING, a
        // later jar overwrites a class of the same name.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        // Keeps .class files outside META-INF, plus .kotlin_module files wherever they sit.
        for (Path jar : jars) unzip(jar, into, n -> (n.endsWith(".class") && !n.startsWith("META-INF/")) || n.endsWith(".kotlin_module"));
    }

    static void unzip(Path zip, Path into, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // A null keep accepts every file entry; parent folders are created per file.
                if (e.isDirectory() || (keep != null && !keep.test(e.getName()))) continue;
                Path out = into.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside into, such as "../x", are skipped.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry, because the ZipInputStream ends at that entry's
                // end.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." anywhere in the file; returns null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<String> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        // On Unix the separator is ':', so "a.aar:b.aar" gives two entries. A missing or blank
        // file gives an empty list.
        return Arrays.asList(s.split(Pattern.quote(File.pathSeparator)));
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                // Existing files are overwritten, so the last tree copied wins.
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS lets a dangling symbolic link still count as present.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents. walk does not follow links, so
            // a symbolic link is removed rather than its target.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // inheritIO sends aapt's output to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
