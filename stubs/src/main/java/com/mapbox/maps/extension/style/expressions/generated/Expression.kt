// Stand-in for the Mapbox style Expression and its builder DSL (not served): an expression tree,
// operator and arguments, as the style JSON would carry it.
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(val operator: String?, val arguments: List<Any?>, val literalValue: Any?) {
    val isLiteral: Boolean get() = operator == null

    /** The JSON-style text of this expression, e.g. ["==",["get","type"],"A"]. */
    fun toJson(): String = if (isLiteral) json(literalValue) else
        (listOf("\"$operator\"") + arguments.map { json(it) }).joinToString(",", "[", "]")

    override fun toString(): String = toJson()

    override fun equals(other: Any?) = other is Expression && other.toJson() == toJson()

    override fun hashCode() = toJson().hashCode()

    open class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any?>()

        fun addArgument(expression: Expression) = apply { arguments.add(expression) }

        fun literal(value: String) = addArgument(Expression.literal(value))
        fun literal(value: Double) = addArgument(Expression.literal(value))
        fun literal(value: Long) = addArgument(Expression.literal(value))
        fun literal(value: Int) = addArgument(Expression.literal(value.toLong()))
        fun literal(value: Boolean) = addArgument(Expression.literal(value))
        fun literal(value: List<Any>) = addArgument(Expression.literal(value))
        fun get(key: String) = addArgument(Expression.get(key))
        fun get(block: ExpressionBuilder.() -> Unit) = addArgument(build("get", block))
        fun zoom() = addArgument(Expression.zoom())
        fun id() = addArgument(Expression("id", emptyList(), null))
        fun lineProgress() = addArgument(Expression("line-progress", emptyList(), null))
        fun heatmapDensity() = addArgument(Expression("heatmap-density", emptyList(), null))
        fun linear() = addArgument(Expression("linear", emptyList(), null))
        fun color(color: Int) = addArgument(Expression.color(color))
        fun rgba(red: Double, green: Double, blue: Double, alpha: Double) = addArgument(Expression.rgba(red, green, blue, alpha))
        fun eq(block: ExpressionBuilder.() -> Unit) = addArgument(build("==", block))
        fun neq(block: ExpressionBuilder.() -> Unit) = addArgument(build("!=", block))
        fun gt(block: ExpressionBuilder.() -> Unit) = addArgument(build(">", block))
        fun all(block: ExpressionBuilder.() -> Unit) = addArgument(build("all", block))
        fun any(block: ExpressionBuilder.() -> Unit) = addArgument(build("any", block))
        fun has(block: ExpressionBuilder.() -> Unit) = addArgument(build("has", block))
        fun inExpression(block: ExpressionBuilder.() -> Unit) = addArgument(build("in", block))
        fun match(block: ExpressionBuilder.() -> Unit) = addArgument(build("match", block))
        fun switchCase(block: ExpressionBuilder.() -> Unit) = addArgument(build("case", block))
        fun interpolate(block: InterpolatorBuilder.() -> Unit) = addArgument(InterpolatorBuilder().apply(block).build())
        fun toString(block: ExpressionBuilder.() -> Unit) = addArgument(build("to-string", block))
        fun concat(block: ExpressionBuilder.() -> Unit) = addArgument(build("concat", block))
        fun add(block: ExpressionBuilder.() -> Unit) = addArgument(build("+", block))
        /** A stop of an interpolation: its input and output, added in turn. */
        fun stop(block: ExpressionBuilder.() -> Unit) = apply { arguments.addAll(ExpressionBuilder("stop").apply(block).arguments) }

        fun build(): Expression = Expression(operator, arguments.toList(), null)
    }

    /** The builder of an interpolate expression: the interpolation, its input, then its stops. */
    class InterpolatorBuilder : ExpressionBuilder("interpolate")

    companion object {
        private fun build(operator: String, block: ExpressionBuilder.() -> Unit) = ExpressionBuilder(operator).apply(block).build()

        @JvmStatic fun literal(value: Any?): Expression = Expression(null, emptyList(), value)
        @JvmStatic fun get(key: String): Expression = Expression("get", listOf(literal(key)), null)
        @JvmStatic fun zoom(): Expression = Expression("zoom", emptyList(), null)
        @JvmStatic fun color(color: Int): Expression = rgba(
            ((color shr 16) and 0xFF).toDouble(), ((color shr 8) and 0xFF).toDouble(),
            (color and 0xFF).toDouble(), ((color ushr 24) and 0xFF) / 255.0,
        )
        @JvmStatic fun rgba(red: Double, green: Double, blue: Double, alpha: Double): Expression =
            Expression("rgba", listOf(literal(red), literal(green), literal(blue), literal(alpha)), null)
        @JvmStatic fun all(block: ExpressionBuilder.() -> Unit) = build("all", block)
        @JvmStatic fun any(block: ExpressionBuilder.() -> Unit) = build("any", block)
        @JvmStatic fun eq(block: ExpressionBuilder.() -> Unit) = build("==", block)
        @JvmStatic fun switchCase(block: ExpressionBuilder.() -> Unit) = build("case", block)
        @JvmStatic fun interpolate(block: InterpolatorBuilder.() -> Unit) = InterpolatorBuilder().apply(block).build()
        @JvmStatic fun inExpression(block: ExpressionBuilder.() -> Unit) = build("in", block)
        @JvmStatic fun match(block: ExpressionBuilder.() -> Unit) = build("match", block)
        @JvmStatic fun image(block: ExpressionBuilder.() -> Unit) = build("image", block)

        /**
         * A list nested in a literal list gets its own literal wrapper, so
         * literal(listOf(listOf(1.0, 2.0))) gives ["literal",[["literal",[1.0,2.0]]]], where
         * Mapbox writes the inner list as a plain array: ["literal",[[1.0,2.0]]].
         */
        private fun json(value: Any?): String = when (value) {
            null -> "null"
            is Expression -> value.toJson()
            is String -> "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
            is List<*> -> value.joinToString(",", "[\"literal\",[", "]]") { json(it) }
            else -> value.toString()
        }
    }
}
