/*
 * At class load, builds one shared escaper that replaces quotes, ampersand and angle brackets with
 * HTML entities. escaper() returns that same instance on every call.
 */
package unnamed;

public final class HtmlEscapers {
    private static final TextEscaper escaper;

    private HtmlEscapers() {
    }

    public static TextEscaper escaper() {
        return escaper;
    }

    static {
        CharEscapers.Builder builder = CharEscapers.builder();
        builder.addEscape('"', "&quot;");
        builder.addEscape('\'', "&#39;");
        builder.addEscape('&', "&amp;");
        builder.addEscape('<', "&lt;");
        builder.addEscape('>', "&gt;");
        escaper = builder.build();
    }
}
