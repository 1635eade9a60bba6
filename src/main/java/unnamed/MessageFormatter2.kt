package unnamed

/**
 * String joins shared by log tags and messages: each member puts its parts together in reading
 * order, so concat("SolnoriaApp", "Scanner") gives "SolnoriaAppScanner". A null part reads "null".
 */
object MessageFormatter2 {

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun format(first: String?, second: String?): String = first + second

    @JvmStatic
    fun combine(first: String?, second: String?): String = first + second

    @JvmStatic
    fun buildTag(first: String?, second: String?): String = first + second

    @JvmStatic
    fun joinTag(first: String?, second: String?): String = first + second

    @JvmStatic
    fun formatTag(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concatTag(first: String?, second: String?): String = first + second

    @JvmStatic
    fun join(first: String?, second: String?): String = first + second

    /**
     * The value goes between the two texts: format(3, "Unknown (", ")") gives "Unknown (3)".
     */
    @JvmStatic
    fun format(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /**
     * The value goes after the first text: build(1, "type ", " - ", "denied") gives
     * "type 1 - denied".
     */
    @JvmStatic
    fun build(value: Any?, prefix: String, middle: String, last: String?): String = prefix + value + middle + last
}
