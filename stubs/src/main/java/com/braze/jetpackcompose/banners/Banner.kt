// Stand-in for braze android-sdk-jetpack-compose's Banner (not served): hosts the served braze UI
// BannerView for a placement id, sized to the height the banner reports.
package com.braze.jetpackcompose.banners

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.braze.ui.banners.BannerView

@Composable
fun Banner(placementId: String, modifier: Modifier = Modifier) {
    var heightDp by remember { mutableStateOf<Double?>(null) }
    AndroidView(
        factory = { context ->
            BannerView(context, placementId).apply { heightCallback = { heightDp = it } }
        },
        modifier = heightDp?.let { modifier.fillMaxWidth().height(it.dp) } ?: modifier.fillMaxWidth(),
    )
}
