/*
 * Holds the replaceable set of feature keys offered for sale.
 */
package com.solnoria.communication

data class GoodsForSale(var featureKeysForSale: Set<FeatureKey>)
