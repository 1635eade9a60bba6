package com.solnoria.ui.usermanagment

/**
 * The log tag is "SolnoriaApp" followed by the fragment's simple class name.
 */
private val TAG = "SolnoriaApp${FragmentMembership::class.simpleName}"

private val request = TokenRefreshRequest(true, null)
