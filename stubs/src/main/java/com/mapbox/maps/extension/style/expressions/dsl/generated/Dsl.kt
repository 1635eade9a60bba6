// Stand-in for the Mapbox style expression DSL functions (not served): each builds an Expression.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

fun get(key: String): Expression = Expression.get(key)

fun get(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("get").apply(block).build()

fun literal(value: String): Expression = Expression.literal(value)

fun literal(value: Double): Expression = Expression.literal(value)

fun literal(value: Long): Expression = Expression.literal(value)

fun literal(value: Boolean): Expression = Expression.literal(value)

fun literal(value: List<Any>): Expression = Expression.literal(value)

fun switchCase(block: ExpressionBuilder.() -> Unit): Expression = Expression.switchCase(block)

fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit): Expression = Expression.interpolate(block)

fun rgba(red: Double, green: Double, blue: Double, alpha: Double): Expression = Expression.rgba(red, green, blue, alpha)
