package com.solnoria.braze

import unnamed.Color

/**
 * Holds only the ribbon color chosen for a card type.
 */
data class CustomContentRibbon(val color: Color)
