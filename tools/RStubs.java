import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * java tools/RStubs.java GEN_DIR APP_PACKAGE AARS_DIR [OTHER_APP_PACKAGES]
 * Makes the nested classes of GEN_DIR/<app>/R.java (written by aapt) non-final and writes, for the
 * package of every AAR manifest under AARS_DIR, an R whose nested classes extend the app's, so
 * library bytecode (getstatic androidx/core/R$id.x) resolves through the superclass. The app's own
 * other R packages (comma-separated) get a copy of its R. Navigation graphs live under res/xml
 * (Debian's aapt 10 has no res/navigation): R.navigation names the same ids as R.xml.
 */
public class RStubs {
    public static void main(String[] a) throws Exception {
        Path gen = Paths.get(a[0]);
        String app = a[1];
        Path appR = gen.resolve(app.replace('.', '/')).resolve("R.java");
        String src = Files.readString(appR);
        src = src.replace("public static final class ", "public static class ");
        Matcher xml = Pattern.compile("public static class xml \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(src);
        if (xml.find() && !src.contains("public static class navigation ")) {
            String nav = "    public static class navigation {" + xml.group(1) + "\n    }\n";
            src = src.substring(0, src.lastIndexOf('}')) + nav + "}\n";
        }
        Files.writeString(appR, src);
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(src);
        while (m.find()) types.add(m.group(1));
        Pattern pkg = Pattern.compile("\\spackage=\"([^\"]+)\"");
        Set<String> pkgs = new TreeSet<>();
        try (Stream<Path> s = Files.list(Paths.get(a[2]))) {
            for (Path d : (Iterable<Path>) s::iterator) {
                Path mf = d.resolve("AndroidManifest.xml");
                if (!Files.exists(mf)) continue;
                Matcher pm = pkg.matcher(Files.readString(mf));
                if (pm.find()) pkgs.add(pm.group(1));
            }
        }
        pkgs.remove(app);
        Set<String> own = new TreeSet<>(a.length > 3 ? Arrays.asList(a[3].split(",")) : List.of());
        pkgs.removeAll(own);
        for (String p : own) {
            Path out = gen.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.replaceFirst("package " + Pattern.quote(app) + ";", "package " + p + ";"));
        }
        for (String p : pkgs) {
            StringBuilder b = new StringBuilder("package " + p + ";\n\npublic final class R {\n    private R() {}\n");
            for (String t : types) b.append("    public static final class ").append(t).append(" extends ").append(app).append(".R.").append(t).append(" {}\n");
            b.append("}\n");
            Path out = gen.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b);
        }
        System.out.println("R stubs: " + pkgs.size() + " packages, " + types.size() + " types, copies: " + own);
    }
}
