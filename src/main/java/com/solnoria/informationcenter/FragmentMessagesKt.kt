@file:JvmName("FragmentMessagesKt")

package com.solnoria.informationcenter

/**
 * Top-level so the whole module shares one log tag, e.g. "SolnoriaAppFragmentMessages".
 */
internal val TAG = "SolnoriaApp${FragmentMessages::class.simpleName}"
