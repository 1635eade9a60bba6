/*
 * View model holding a scope built from itself at construction; onCleared calls the scope's c()
 * before the base cleanup, and clearScope does nothing.
 */
package unnamed

@Deprecated(message = "ScopeViewModel has been moved to org.koin.viewmodel.scope.ScopeViewModel (koin-core-viewmodel)", replaceWith = ReplaceWith(expression = "ScopeViewModel()", imports = ["org.koin.viewmodel.scope"]))
abstract class KoinScopedViewModel : s8b(), ah5 {

    private val scope: s39 = n49.a(this)

    final override fun a(): s39 = scope

    fun clearScope() {}

    final override fun getKoin(): pf5 = yf5.a.a(this)

    public final override fun onCleared() {
        scope.c()
        super.onCleared()
    }
}
