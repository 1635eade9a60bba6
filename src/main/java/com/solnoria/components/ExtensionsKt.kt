package com.solnoria.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp

// Sp value that ignores the user's font scale.
val Int.nonScaledSp
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp
