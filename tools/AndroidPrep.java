// Android build step for a Maven build without the Android Gradle plugin.
// Run by exec-maven-plugin in generate-sources as:
//   java tools/AndroidPrep.java <basedir> <targetdir> <package> <minSdk> <targetSdk> <left-out list> <extra R packages>
// It reads target/android/aars.txt (written by dependency:list) and
//  1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (test-scoped AARs: target/test-classes),
//  2. copies AAR and app resources to target/android/res/*, rewriting what aapt 1 cannot link against the
//     API-29 framework-res.apk (see filter()), merges the manifests,
//  3. links everything with Debian's aapt into target/android/resources.ap_ and writes R classes for the app
//     and for every AAR package (ids from the one linked table), and for the extra R packages,
//  5. copies src/main/java and stubs/ (less the files the left-out list names) into the generated sources,
//  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs as one pass from main, and the static fields carry state between its phases. fwPublic must
 * be filled from the framework dump before any resource is filtered, and every macro must be
 * collected before filtering starts. newAttrs, warnings and missingFields are filled by the
 * helpers and read back by main at the end. Nothing resets these fields, so the class serves one
 * run per JVM.
 */
public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * filterTree deletes each resource directory whose -vNN qualifier is above this value. For
     * example values-v31 and drawable-night-v30 go, while values-v29 and drawable-v21 stay.
     */
    static final int FRAMEWORK_API = 29;   // framework-res.apk that aapt links against
    /**
     * Used only to compare against an AAR's minCompileSdk; a higher demand adds a warning but does
     * not stop the build.
     */
    static final int COMPILE_SDK = 35;     // org.robolectric:android-all:15-robolectric-*

    /**
     * ga is group:artifact:version with the packaging field left out, scope is the last colon
     * field of the listing line, and file is the absolute AAR path.
     */
    record Aar(String ga, String scope, Path file) {}

    /**
     * Set once at the start of main and read by the helpers. drop relativizes warning paths
     * against base, and main, mergeManifests and writeBuildConfig use pkg.
     */
    static Path base, target, work;
    static String pkg;
    /**
     * An empty set would make every framework reference look non-public, which is why main stops
     * when the dump yields nothing.
     */
    static Set<String> fwPublic = new HashSet<>();          // "attr/name", "color/name", ... public in framework-res
    /**
     * A sorted set, so each name appears once and both the generated attrs.xml and the summary
     * list come out in name order.
     */
    static Set<String> newAttrs = new TreeSet<>();          // framework attrs newer than API 29 seen in resources
    static List<String> warnings = new ArrayList<>();
    /**
     * Fully qualified names, such as com.x.R.attr.foo, of library R fields that got placeholder
     * values; written to unlinked-library-fields.txt.
     */
    static List<String> missingFields = new ArrayList<>();

    /**
     * main needs all seven arguments: args[5] is the path of the left-out list and args[6] a
     * comma-separated list of extra R packages, which may be an empty string.
     */
    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Path.of(args[0]); target = Path.of(args[1]); pkg = args[2];
        String minSdk = args[3], targetSdk = args[4];
        work = target.resolve("android");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path gen = target.resolve("generated-sources/android");

        List<Aar> aars = new ArrayList<>();
        // Example: "g:a:aar:v:compile:/p/a.aar" splits at ":/" into the fields [g, a, aar, v,
        // compile] and the path "/p/a.aar", giving ga "g:a:v" and scope "compile".
        for (String line : Files.readAllLines(work.resolve("aars.txt"))) {
            // "   group:artifact:aar:version:scope:/abs/path.aar" (maybe followed by " -- module ...")
            line = line.trim().replaceAll(" -- .*$", "");
            // The path is found by the first ":/", so header and summary lines of the listing,
            // which have none, are skipped here.
            int slash = line.indexOf(":/");
            if (slash < 0) continue;
            String[] c = line.substring(0, slash).split(":");
            // Non-AAR dependencies and lines with fewer than five fields are skipped. The scope is
            // read from the last field, so it stays right if a line carries an extra field.
            if (c.length < 5 || !c[2].equals("aar")) continue;
            aars.add(new Aar(c[0] + ":" + c[1] + ":" + c[3], c[c.length - 1], Path.of(line.substring(slash + 1))));
        }

        // framework public symbols (aapt 1 may only reference public framework resources)
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Each spec line gives a resource type, a name and a hex flags word; group 3 captures the
        // flags.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                // Only entries with bit 0x40000000 set are kept, the flag this code treats as
                // public. Example: "spec resource 0x... android:attr/foo: flags=0x40000000" adds
                // "attr/foo".
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fwPublic.add(m.group(1) + "/" + m.group(2));
            }
        }
        // The exit code is checked only after the whole output was read, so the dump cannot stall
        // on a full pipe.
        if (dump.waitFor() != 0 || fwPublic.isEmpty()) throw new IllegalStateException("cannot read " + FRAMEWORK + " (apt-get install aapt android-framework-res)");

        // 1. classes; 2. resources + manifests
        deleteTree(work.resolve("res"));
        // The res copies (cleared just above) and the generated sources are rebuilt from scratch
        // each run. copyRes and the resource copy loop use Files.copy without REPLACE_EXISTING and
        // would fail on leftovers, and R or source files of removed inputs would otherwise linger.
        deleteTree(gen);
        Path stamp = work.resolve("classes.stamp");
        String stampText = aars.toString();
        // Class unpacking is skipped only when the stamp equals the current AAR list exactly and
        // target/classes exists. Resources, manifests and R.txt are still read from every AAR on
        // every run.
        boolean unpack = !(Files.exists(stamp) && Files.readString(stamp).equals(stampText) && Files.isDirectory(classes));
        List<Path> resDirs = new ArrayList<>();
        // Several AARs may declare the same package; their symbols then merge into one map and one
        // R class.
        Map<String, Map<String, Boolean>> libSymbols = new TreeMap<>();  // package -> "type/name" -> is int[] (from R.txt)
        List<Document> libManifests = new ArrayList<>();
        List<String> libPackages = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // The app's resources go first in resDirs, so its directory leads the -S list passed to
        // aapt.
        if (Files.isDirectory(appRes)) resDirs.add(copyRes(appRes, work.resolve("res/000-app")));
        int i = 0;
        for (Aar aar : aars) {
            // Any scope other than "test" (compile, runtime, provided, ...) counts as main.
            boolean main = !aar.scope().equals("test");
            // Counted for every AAR, skipped ones included, so directory numbers follow the
            // aars.txt order. The three-digit prefix keeps name order equal to that order for up
            // to 999 AARs.
            i++;
            try (ZipFile z = new ZipFile(aar.file().toFile())) {
                if (unpack) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        // All main jars share one folder and all test jars another, and unzip
                        // overwrites existing files, so when two jars hold the same class the
                        // later AAR's copy wins.
                        if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
                            unzip(z.getInputStream(e), main ? classes : testClasses);
                    }
                }
                ZipEntry meta = z.getEntry("META-INF/com/android/build/gradle/aar-metadata.properties");
                if (meta != null) {  // android-all 15 is the API the code compiles and runs against
                    Properties pr = new Properties();
                    try (InputStream in = z.getInputStream(meta)) { pr.load(in); }
                    // A missing property reads as 0 and never warns; a non-numeric value throws
                    // NumberFormatException and ends the run.
                    int need = Integer.parseInt(pr.getProperty("minCompileSdk", "0").trim());
                    if (need > COMPILE_SDK) warnings.add(aar.ga() + " wants compileSdk " + need + " (android-all here is API " + COMPILE_SDK + ")");
                }
                if (!main) continue;  // test-only AARs (androidx.test:*) contribute classes only
                // Support-library AARs still had their classes unpacked above; only their
                // manifests, resources and R symbols are skipped.
                if (aar.ga().startsWith("com.android.support:")) continue;  // its resources clash with androidx-core's
                ZipEntry me = z.getEntry("AndroidManifest.xml");
                // libManifests and libPackages grow together, so index k of one matches index k of
                // the other, which mergeManifests relies on. libPkg is "" when the manifest has no
                // package attribute.
                String libPkg = null;
                if (me != null) {
                    Document md = parse(z.getInputStream(me));
                    libPkg = md.getDocumentElement().getAttribute("package");
                    libManifests.add(md);
                    libPackages.add(libPkg);
                }
                boolean hasRes = z.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
                if (hasRes) {
                    // Example: the seventh AAR, with ga "androidx.core:core:v", gets res/007-core.
                    Path dir = work.resolve(String.format("res/%03d-%s", i, aar.ga().split(":")[1]));
                    for (ZipEntry e : Collections.list(z.entries())) {
                        if (!e.getName().startsWith("res/") || e.isDirectory()) continue;
                        // substring(4) strips the leading "res/", so the copy keeps the AAR's own
                        // res layout under dir.
                        Path p = dir.resolve(e.getName().substring(4));
                        Files.createDirectories(p.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, p); }
                    }
                    resDirs.add(dir);
                }
                ZipEntry rt = z.getEntry("R.txt");
                if (libPkg != null && !libPkg.isEmpty() && rt != null) {
                    Map<String, Boolean> syms = libSymbols.computeIfAbsent(libPkg, k -> new TreeMap<>());
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(z.getInputStream(rt)))) {
                        for (String l; (l = r.readLine()) != null; ) {
                            // R.txt lines look like "int attr foo 0x7f010000" or "int[] styleable
                            // Bar { ... }". Fields 1 and 2 give the key "attr/foo" or
                            // "styleable/Bar", stored with false or true for whether field 0 is
                            // int[].
                            String[] f = l.split(" ");
                            if (f.length >= 3) syms.put(f[1] + "/" + f[2], f[0].equals("int[]"));
                        }
                    }
                }
            }
        }
        // Written only after every AAR was handled, so a run that fails midway unpacks everything
        // again next time.
        if (unpack) Files.writeString(stamp, stampText);
        // Macros from all directories are gathered before any filtering. A value in one directory
        // can use a macro defined in another, and filter removes the macro elements they are read
        // from.
        for (Path d : resDirs) collectMacros(d);
        for (Path d : resDirs) filterTree(d);
        // attrs standing in for framework attributes newer than API 29 (see filter())
        if (!newAttrs.isEmpty()) {
            // The zzz- prefix, and being added to resDirs last, put this directory after every
            // copied one.
            Path compat = work.resolve("res/zzz-newer-framework-attrs/values/attrs.xml");
            Files.createDirectories(compat.getParent());
            StringBuilder sb = new StringBuilder("<resources>\n");
            // Example: newAttrs {lStar} yields <attr name="android_lStar" format="..."/>. The wide
            // format list lets any value the renamed attribute receives in styles or layouts
            // compile.
            for (String a : newAttrs) sb.append("  <attr name=\"android_").append(a)
                    .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Files.writeString(compat, sb.append("</resources>\n"));
            resDirs.add(work.resolve("res/zzz-newer-framework-attrs"));
        }

        // manifest
        Path manifest = work.resolve("AndroidManifest.xml");
        // mergeManifests edits the parsed app manifest in place, while the source file on disk
        // stays unchanged and is parsed again later for BuildConfig.
        writeXml(mergeManifests(parse(Files.newInputStream(base.resolve("src/main/AndroidManifest.xml"))),
                libManifests, libPackages, minSdk, targetSdk), manifest);

        // 3. link
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-F", work.resolve("resources.ap_").toString(),
                "-J", work.resolve("aapt-r").toString(), "--output-text-symbols", work.toString()));
        // Created before the run for aapt's -J output.
        Files.createDirectories(work.resolve("aapt-r"));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot block on a full pipe; the output is
        // shown only when aapt fails.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }
        Map<String, String> table = new LinkedHashMap<>();  // "type/name" -> full R.txt line (linked ids)
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            // Split into at most four fields so the id part stays whole. "int attr foo 0x7f010000"
            // gives key "attr/foo", and "int[] styleable Bar { 0x7f010000, 0x7f010001 }" keeps its
            // braces in field 3 for writeR.
            String[] f = l.split(" ", 4);
            if (f.length >= 4) table.put(f[1] + "/" + f[2], l);
        }
        Map<String, Boolean> appSyms = new TreeMap<>();
        // Every linked resource, library ones included, goes into the app's R, each flagged by
        // whether its line starts with int[].
        for (var e : table.entrySet()) appSyms.put(e.getKey(), e.getValue().startsWith("int[]"));
        // isApp true makes every field of this class final.
        writeR(gen, pkg, appSyms, table, true);
        int missing = 0;
        for (var e : libSymbols.entrySet()) {
            // A library sharing the app's package is skipped so its R does not overwrite the
            // app's.
            if (e.getKey().equals(pkg)) continue;
            // Each library R lists only the symbols of its own R.txt, with ids taken from the one
            // linked table; the returned placeholder count feeds the summary.
            missing += writeR(gen, e.getKey(), e.getValue(), table, false);
        }
        // Empty package names are skipped; a package without symbols gets an R with no nested
        // classes.
        for (String lp : libPackages)  // every library package gets an R class, even one without R.txt
            if (!lp.isEmpty() && !libSymbols.containsKey(lp) && !lp.equals(pkg)) writeR(gen, lp, Map.of(), table, false);
        // An empty argument splits into one blank entry, which isBlank skips.
        for (String extra : args[6].split(","))  // packages whose code imports the app's R under their own name
            if (!extra.isBlank()) writeR(gen, extra, appSyms, table, true);
        // Runs after the R classes are written into the same folder, so a source file at the same
        // relative path as a generated R.java replaces it.
        copySources(gen, Path.of(args[5]));
        // Reads the source manifest afresh, because the merged document has had attributes removed
        // and replaced.
        writeBuildConfig(gen, parse(Files.newInputStream(base.resolve("src/main/AndroidManifest.xml"))).getDocumentElement());
        // Both files are written on every run, and are empty when there is nothing to report.
        Files.write(work.resolve("unlinked-library-fields.txt"), missingFields);
        Files.write(work.resolve("warnings.txt"), warnings);

        // 4. Robolectric: where the linked resources, merged manifest and package are (as AGP writes it)
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The paths point at this run's outputs. The assets line appears only when src/main/assets
        // exists, matching the -A argument given to aapt.
        Files.writeString(cfg, "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + assets + "\n" : "")
                + "android_custom_package=" + pkg + "\n");
        for (String w : warnings) System.out.println("[android] warning: " + w);  // also in target/android/warnings.txt
        // The linked count is the number of lines in aapt's R.txt. The missing count sums the
        // placeholders of the library packages that had R.txt symbols.
        System.out.printf("[android] %d AARs, %d resource dirs, %d resources linked, %d library R fields without a linked resource, "
                + "%d newer framework attrs mapped (%s), %d ms%n", aars.size(), resDirs.size(), table.size(), missing,
                newAttrs.size(), String.join(",", newAttrs), System.currentTimeMillis() - t0);
    }

    // ---------- resources ----------

    static Path copyRes(Path from, Path to) throws Exception {
        // Each regular file keeps its path relative to from. Files.copy without REPLACE_EXISTING
        // fails if a copy already exists, which the clearing of res in main prevents.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path d = to.resolve(from.relativize(f).toString());
                Files.createDirectories(d.getParent());
                Files.copy(f, d);
            }
        }
        return to;
    }

    /**
     * Shared across all resource directories; a name defined again later overwrites the earlier
     * value, so the value read last wins.
     */
    static final Map<String, String> macros = new HashMap<>();
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    // aapt2 <macro name="x">value</macro>: references @macro/x are replaced by the value when linking
    static void collectMacros(Path dir) throws Exception {
        // Only directories whose names begin with values are read, and only their .xml files.
        // Qualifiers are ignored, so a macro defined under both values and values-night keeps
        // whichever was read last.
        try (Stream<Path> s = Files.list(dir)) {
            for (Path d : s.filter(x -> x.getFileName().toString().startsWith("values")).toList())
                try (Stream<Path> fs = Files.list(d)) {
                    for (Path f : fs.filter(x -> x.toString().endsWith(".xml")).toList())
                        for (Element e : elements(parse(Files.newInputStream(f)).getDocumentElement()))
                            if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
        }
    }

    static String expandMacros(String v) {
        for (int n = 0; n < 10 && v.contains("@macro/"); n++) {
            Matcher m = MACRO_REF.matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            v = sb.toString();
        }
        return v;
    }

    /**
     * Matches a -vNN qualifier only at the end of a directory name.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * Group 1 is @ or ?, group 2 an optional * for a private reference, group 3 the optional type
     * and group 4 the name. "?android:attr/lStar" gives (?, "", attr, lStar), and
     * "?android:colorAccent" has no type, which rewriteValue reads as attr.
     */
    static final Pattern FW_REF = Pattern.compile("([@?])(\\*?)android:(?:(\\w+)/)?([\\w.]+)");

    // What aapt 1 + API-29 framework-res cannot take, rewritten so the rest links:
    //  - resource directories qualified -v30 and up are dropped (the table is the one an API-29 device would use);
    //  - a framework attribute newer than API 29 (android:lStar, ...) becomes an app attribute "android_<name>":
    //    <attr name="android:X"/> in declare-styleable, <item name="android:X"> in styles, android:X="..." in XML
    //    files and ?android:attr/X. The styleable index keeps its name (Styleable_android_X), so library code
    //    that reads it still finds its value;
    //  - anything else that names a non-public or newer framework resource is dropped with a warning.
    static void filterTree(Path dir) throws Exception {
        // Each direct subdirectory is either deleted whole or has its .xml files filtered in
        // place; other files pass untouched.
        try (Stream<Path> s = Files.list(dir)) {
            for (Path d : s.toList()) {
                Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) { deleteTree(d); continue; }
                try (Stream<Path> fs = Files.list(d)) {
                    for (Path f : fs.filter(x -> x.toString().endsWith(".xml")).toList()) filter(f);
                }
            }
        }
    }

    /**
     * values files are handled element by element. Any other XML file is checked as a whole and
     * deleted if any reference in it cannot be fixed.
     */
    static void filter(Path f) throws Exception {
        Document doc = parse(Files.newInputStream(f));
        boolean values = f.getParent().getFileName().toString().startsWith("values");
        // A one-element array lets rewriteRefs and rewriteXmlFile report changes; the file is
        // written back only when something changed.
        boolean[] changed = {false};
        if (values) {
            // elements returns a copy, so removing or renaming e during the loop does not disturb
            // the iteration.
            for (Element e : elements(doc.getDocumentElement())) {
                String tag = e.getTagName();
                if (tag.equals("macro") || tag.equals("overlayable")) {  // macros were expanded (see expandMacros)
                    e.getParentNode().removeChild(e); changed[0] = true; continue;
                }
                // Example: <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
                // format="fraction">50%</item>.
                if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {  // aapt 1 takes a fraction dimen only as <item format="fraction">
                    Element it = (Element) doc.renameNode(e, null, "item");
                    it.setAttribute("type", "dimen"); it.setAttribute("format", "fraction"); changed[0] = true; continue;
                }
                if (tag.equals("id")) {  // aapt2 shorthand <id name=".."/> is <item type="id" name=".."/> for aapt 1
                    ((Element) doc.renameNode(e, null, "item")).setAttribute("type", "id"); changed[0] = true; continue;
                }
                if (tag.equals("declare-styleable")) {
                    for (Element a : elements(e)) {
                        String n = a.getAttribute("name");
                        if (n.startsWith("android:") && a.hasAttribute("format")) {  // aapt 1: framework attrs can't be redefined
                            a.removeAttribute("format"); changed[0] = true;
                        }
                        if (n.startsWith("android:") && !fwPublic.contains("attr/" + n.substring(8))) {
                            newAttrs.add(n.substring(8)); a.setAttribute("name", "android_" + n.substring(8)); changed[0] = true;
                        }
                    }
                    // The children of a styleable are not passed through rewriteRefs.
                    continue;
                }
                // For a style, each item is checked and dropped alone on failure. For any other
                // resource the element itself is checked, and on failure the whole resource is
                // dropped.
                for (Element it : tag.equals("style") ? elements(e) : List.of(e)) {
                    String n = it.getAttribute("name");
                    // Example: <item name="android:lStar"> in a style becomes <item
                    // name="android_lStar">, and lStar joins newAttrs.
                    if (tag.equals("style") && n.startsWith("android:") && !fwPublic.contains("attr/" + n.substring(8))) {
                        newAttrs.add(n.substring(8)); it.setAttribute("name", "android_" + n.substring(8)); changed[0] = true;
                    }
                    String bad = rewriteRefs(it, changed);
                    if (bad != null) { drop(it, f, bad); changed[0] = true; }
                }
                String parent = e.getAttribute("parent");
                // substring(15) strips "@android:style/", so parent "@android:style/Theme.Foo" is
                // looked up as "style/Theme.Foo". A style whose framework parent is not public is
                // dropped together with its items.
                if (tag.equals("style") && parent.startsWith("@android:style/") && !fwPublic.contains("style/" + parent.substring(15))) {
                    drop(e, f, "parent " + parent); changed[0] = true;
                }
            }
        } else {
            String bad = rewriteXmlFile(doc.getDocumentElement(), changed);
            // The reason is the first failing attribute as name=value; the file is removed so aapt
            // never sees it.
            if (bad != null) { warnings.add("dropped " + f + ": " + bad); Files.delete(f); return; }
        }
        if (changed[0]) writeXml(doc, f);
    }

    // rewrites framework references in text content and attributes of e (recursively); returns a reason if unfixable
    static String rewriteRefs(Element e, boolean[] changed) {
        // Walks the direct children: text nodes are rewritten and element children are searched
        // recursively. The first unfixable reference ends the walk with its reason.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Text t) {
                // Values are trimmed before rewriting, so a text node that changes keeps only its
                // trimmed form.
                String v = t.getData().trim(), r = rewriteValue(v);
                if (r == null) return "references " + v;
                if (!r.equals(v)) { t.setData(r); changed[0] = true; }
            } else if (n instanceof Element c) {
                String bad = rewriteRefs(c, changed);
                if (bad != null) return bad;
            }
        }
        return null;
    }

    static String rewriteValue(String v) {
        v = expandMacros(v);
        Matcher m = FW_REF.matcher(v);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String type = m.group(3) == null ? "attr" : m.group(3), name = m.group(4);
            // @android:id references are kept as written, whatever their visibility.
            if (m.group(1).equals("@") && (name.startsWith("+") || type.equals("id"))) { m.appendReplacement(sb, Matcher.quoteReplacement(m.group())); continue; }
            if (fwPublic.contains(type + "/" + name)) { m.appendReplacement(sb, Matcher.quoteReplacement(m.group())); continue; }
            if (m.group(1).equals("?") && type.equals("attr")) {
                newAttrs.add(name); m.appendReplacement(sb, Matcher.quoteReplacement("?attr/android_" + name)); continue;
            }
            return null;
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * The attributes are copied to a list first because a moved attribute is removed from the live
     * map during the loop.
     */
    static String rewriteXmlFile(Element e, boolean[] changed) {
        NamedNodeMap attrs = e.getAttributes();
        List<Attr> snapshot = new ArrayList<>();
        for (int k = 0; k < attrs.getLength(); k++) snapshot.add((Attr) attrs.item(k));
        for (Attr a : snapshot) {
            String r = rewriteValue(a.getValue());
            if (r == null) return a.getName() + "=" + a.getValue();
            // Applied to any value starting with @id/, whether or not rewriteValue changed it.
            if (r.startsWith("@id/")) r = "@+id/" + r.substring(4);  // aapt 1 wants ids declared before use
            if (!r.equals(a.getValue())) { a.setValue(r); changed[0] = true; }
            // A non-public android:X is moved to the res-auto namespace as android_X, carrying the
            // already rewritten value: android:lStar="0.5" becomes app:android_lStar="0.5". If the
            // root binds the prefix app to another URI, a second prefix appx is bound instead.
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !fwPublic.contains("attr/" + a.getLocalName())) {
                newAttrs.add(a.getLocalName());
                Element root = e.getOwnerDocument().getDocumentElement();
                if (!root.hasAttribute("xmlns:app")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", AUTO_NS);
                String prefix = root.getAttribute("xmlns:app").equals(AUTO_NS) ? "app" : "appx";
                if (prefix.equals("appx")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:appx", AUTO_NS);
                e.setAttributeNS(AUTO_NS, prefix + ":android_" + a.getLocalName(), a.getValue());
                e.removeAttributeNode(a);
                changed[0] = true;
            }
        }
        // Children are checked after the element's own attributes, and the first failure anywhere
        // is returned up to filter, which deletes the file.
        for (Element c : elements(e)) {
            String bad = rewriteXmlFile(c, changed);
            if (bad != null) return bad;
        }
        return null;
    }

    static void drop(Element e, Path f, String why) {
        // The path is shown relative to the project base, and the element is removed from its
        // parent after the warning is recorded.
        warnings.add("dropped <" + e.getTagName() + " name=\"" + e.getAttribute("name") + "\"> in " + base.relativize(f.toAbsolutePath()) + ": " + why);
        e.getParentNode().removeChild(e);
    }

    // ---------- manifest ----------

    static Document mergeManifests(Document app, List<Document> libs, List<String> libPkgs, String minSdk, String targetSdk) {
        // Works on the app document in place and returns it. The library documents are also
        // modified by absolutize, and nodes are imported from them.
        Element root = app.getDocumentElement();
        if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
        Element app0 = first(root, "application");
        // A uses-sdk from the build arguments is added as the first child only when the app
        // manifest has none; an existing one is kept as it is.
        if (first(root, "uses-sdk") == null) {
            Element sdk = app.createElement("uses-sdk");
            sdk.setAttributeNS(ANDROID_NS, "android:minSdkVersion", minSdk);
            sdk.setAttributeNS(ANDROID_NS, "android:targetSdkVersion", targetSdk);
            root.insertBefore(sdk, root.getFirstChild());
        }
        // Relative names must be made absolute before merging, because keys compare full
        // android:name values; each library is made absolute against its own package.
        absolutize(root, pkg);
        Set<String> removed = new HashSet<>();
        // tools:node="remove" markers in the app are collected by tag|name before merging, so
        // library elements with the same key are never imported.
        for (Element e : all(root)) if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) removed.add(key(e));
        for (int k = 0; k < libs.size(); k++) {
            Element lr = libs.get(k).getDocumentElement();
            absolutize(lr, libPkgs.get(k));
            for (Element e : elements(lr)) {
                switch (e.getTagName()) {
                    // Permissions and features are merged at manifest level, inserted before
                    // application. Other top-level library tags are not merged.
                    case "uses-permission", "permission", "uses-feature" -> mergeInto(root, e, removed, app0);
                    case "application" -> { for (Element c : elements(e)) mergeInto(app0, c, removed, null); }
                    default -> { }
                }
            }
        }
        // The markers themselves are removed only after merging.
        for (Element e : all(root)) if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) e.getParentNode().removeChild(e);
        for (Element e : all(root)) {  // placeholders, tools:*, and framework attributes aapt 1 does not know
            NamedNodeMap as = e.getAttributes();
            // Walks the attributes backwards because removing one from the live map shifts the
            // indices of those after it.
            for (int k = as.getLength() - 1; k >= 0; k--) {
                Attr a = (Attr) as.item(k);
                if (TOOLS_NS.equals(a.getNamespaceURI())) { e.removeAttributeNode(a); continue; }
                // Non-public android attributes on manifest elements are dropped with a warning,
                // whereas in resource files they are renamed.
                if (ANDROID_NS.equals(a.getNamespaceURI()) && !fwPublic.contains("attr/" + a.getLocalName())) {
                    warnings.add("manifest: dropped android:" + a.getLocalName() + " on <" + e.getTagName() + ">");
                    e.removeAttributeNode(a); continue;
                }
                // Only the ${applicationId} placeholder is replaced; any other placeholder stays
                // as written.
                a.setValue(a.getValue().replace("${applicationId}", pkg));
            }
        }
        return app;
    }

    /**
     * An element whose key is already under parent is merged into it rather than added twice.
     * Otherwise the whole library element is imported, placed before `before` when that is given,
     * or else appended.
     */
    static void mergeInto(Element parent, Element lib, Set<String> removed, Element before) {
        String k = key(lib);
        if (removed.contains(k)) return;
        for (Element e : elements(parent)) {
            if (key(e).equals(k)) {  // same component: add what the library adds (e.g. androidx.startup meta-data)
                for (Element c : elements(lib)) {
                    // Keys ending in "|" come from children with no android:name, such as
                    // intent-filter, and those children are always appended. A named child is
                    // added only if the existing element lacks one with the same key.
                    boolean has = elements(e).stream().anyMatch(x -> key(x).equals(key(c)) && !key(c).endsWith("|"));
                    if (!has) e.appendChild(e.getOwnerDocument().importNode(c, true));
                }
                // Only the first element with a matching key receives the children.
                return;
            }
        }
        Node n = parent.getOwnerDocument().importNode(lib, true);
        if (before != null) parent.insertBefore(n, before); else parent.appendChild(n);
    }

    /**
     * Example: <activity android:name="com.x.Main"> gives "activity|com.x.Main", and an element
     * without android:name gives "intent-filter|".
     */
    static String key(Element e) { return e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"); }

    /**
     * Example with p "com.x": ".Main" and "Main" both become "com.x.Main", while "a.b.C" is left
     * alone. Only component and application elements are touched, and only their name and
     * targetActivity.
     */
    static void absolutize(Element root, String p) {
        for (Element e : all(root)) {
            if (!Set.of("activity", "activity-alias", "service", "receiver", "provider", "application").contains(e.getTagName())) continue;
            for (String an : List.of("name", "targetActivity")) {
                String v = e.getAttributeNS(ANDROID_NS, an);
                if (v.startsWith(".")) e.setAttributeNS(ANDROID_NS, "android:" + an, p + v);
                else if (!v.isEmpty() && !v.contains(".")) e.setAttributeNS(ANDROID_NS, "android:" + an, p + "." + v);
            }
        }
    }

    // ---------- R classes ----------

    static int writeR(Path gen, String p, Map<String, Boolean> syms, Map<String, String> table, boolean isApp) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        int missing = 0;
        for (String s : syms.keySet()) {
            String line = table.get(s);
            String type = s.substring(0, s.indexOf('/')), name = s.substring(s.indexOf('/') + 1);
            String decl;
            if (line != null) {
                // Field 3 holds the id or the brace list, so "int attr foo 0x7f010000" gives
                // "public static int foo = 0x7f010000;" in a library R.
                String[] f = line.split(" ", 4);
                decl = f[0].equals("int[]") ? "public static final int[] " + name + " = " + f[3] + ";"
                        : "public static " + (isApp ? "final " : "") + "int " + name + " = " + f[3] + ";";
            } else {  // resource dropped by filter() (e.g. only in -v31 dirs): keep the field so library code links
                // With no linked line, the placeholder is 0 or an empty array, chosen by the int[]
                // flag from the library's own R.txt.
                missing++;
                missingFields.add(p + ".R." + type + "." + name);
                decl = syms.get(s) ? "public static final int[] " + name + " = {};"
                        : "public static int " + name + " = 0;";
            }
            // Fields are grouped by type; since the callers pass sorted maps or an empty map, the
            // nested classes and their fields come out sorted by name.
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(decl);
        }
        StringBuilder sb = new StringBuilder("// generated by tools/AndroidPrep.java\npackage " + p + ";\n\npublic final class R {\n");
        for (var e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
            sb.append("  }\n");
        }
        // The file path follows the package, so com.x gives com/x/R.java under gen.
        Path f = gen.resolve(p.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n"));
        return missing;
    }

    // ---------- BuildConfig (what AGP writes for a debug build) ----------

    static void writeBuildConfig(Path gen, Element manifest) throws IOException {
        // The version values come from the root attributes of the source manifest. A missing
        // versionCode becomes 1 and a missing versionName "1.0".
        String code = manifest.getAttributeNS(ANDROID_NS, "versionCode"), name = manifest.getAttributeNS(ANDROID_NS, "versionName");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
        Files.createDirectories(f.getParent());
        // DEBUG and BUILD_TYPE are fixed to those of a debug build.
        Files.writeString(f, "// generated by tools/AndroidPrep.java\npackage " + pkg + ";\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = true;\n"
                + "  public static final String APPLICATION_ID = \"" + pkg + "\";\n"
                + "  public static final String BUILD_TYPE = \"debug\";\n"
                + "  public static final int VERSION_CODE = " + (code.isEmpty() ? "1" : code) + ";\n"
                + "  public static final String VERSION_NAME = \"" + (name.isEmpty() ? "1.0" : name) + "\";\n}\n");
    }

    // ---------- sources ----------

    // src/main/java and stubs/ into the compiled sources, less each path (a file, or a folder ending in /) that the
    // left-out list names first on a line; what follows the path on the line is the reason, '#' starts a comment
    static void copySources(Path gen, Path list) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(list)) {
            // Example: the line "com/x/Foo.java  needs X # note" gives "com/x/Foo.java", while
            // blank and comment-only lines give nothing.
            String s = l.replaceAll("#.*", "").trim();
            if (!s.isEmpty()) out.add(s.split("\\s+")[0]);
        }
        Set<String> used = new HashSet<>();
        // Paths are relative to each root, so one entry can leave out a file in src/main/java and
        // in stubs alike. stubs is walked second, so a file present in both roots ends up as the
        // stubs copy.
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> fs = Files.walk(root)) {
                for (Path f : fs.filter(Files::isRegularFile).toList()) {
                    String rel = root.relativize(f).toString();
                    // An entry ending in / matches every file under that folder by prefix, and any
                    // other entry only the exact path; the first matching entry is marked used.
                    String hit = out.stream().filter(o -> o.endsWith("/") ? rel.startsWith(o) : rel.equals(o)).findFirst().orElse(null);
                    if (hit != null) { used.add(hit); continue; }
                    Path to = gen.resolve(rel);
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Entries that matched no file are reported as warnings, not errors.
        for (String o : out) if (!used.contains(o)) warnings.add(list.getFileName() + ": " + o + " names no file");
    }

    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getAttributeNS and getNamespaceURI checks against
        // ANDROID_NS, TOOLS_NS and AUTO_NS.
        f.setNamespaceAware(true);
        // The stream is closed here, including the ZIP entry streams that main passes in.
        try (in) { return f.newDocumentBuilder().parse(in); }
    }

    static void writeXml(Document d, Path f) throws Exception {
        // A default transformer writes the tree without added indentation and overwrites the file.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(o)); }
    }

    /**
     * Returns a fresh list of direct element children in document order, so callers may remove or
     * rename nodes while looping.
     */
    static List<Element> elements(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) l.add(c);
        return l;
    }

    /**
     * Returns all elements in pre-order, e first. The list is built before callers remove
     * anything, so a removed element's descendants stay in it.
     */
    static List<Element> all(Element e) {
        List<Element> l = new ArrayList<>(List.of(e));
        for (Element c : elements(e)) l.addAll(all(c));
        return l;
    }

    /**
     * Returns null when no direct child has the tag.
     */
    static Element first(Element e, String tag) {
        for (Element c : elements(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static void unzip(InputStream jar, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Jar manifests and module-info classes are skipped so that entries from many jars
                // can share one output folder.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().endsWith("module-info.class")) continue;
                Path p = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target folder, such as "../x.class",
                // is skipped.
                if (!p.startsWith(to)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        // An absent path is a no-op.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parent directories, so each directory is
            // already empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }
}
