/*
 * Declares the VIEWMODEL_SCOPE_FACTORY flag as enabled; the reader treats a missing or false value
 * as disabled.
 */
package unnamed

import kotlin.Pair

fun FlagSource.isViewModelScopeEnabled(): Boolean =
  get(ViewModelScopeKind.VIEWMODEL_SCOPE_FACTORY) == true

val viewModelScopeFlag: Pair<ViewModelScopeKind, Boolean>
  get() {
    val enabled: Boolean = true
    return ViewModelScopeKind.VIEWMODEL_SCOPE_FACTORY to enabled
  }
