package com.solnoria.login.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.WindowInsetsHandler

@Composable
internal fun WindowInsetsHandler.signUpDetailsSpacer() {
    // Fixed 32dp gap, callable only with a WindowInsetsHandler receiver.
    Spacer(modifier = Modifier.size(32.dp))
}
