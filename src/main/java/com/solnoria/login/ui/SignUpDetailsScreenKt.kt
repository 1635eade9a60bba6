package com.solnoria.login.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
internal fun LazyItemScope.signUpDetailsSpacer() {
    // Fixed 32dp gap, callable only inside a lazy list item.
    Spacer(modifier = Modifier.size(32.dp))
}
