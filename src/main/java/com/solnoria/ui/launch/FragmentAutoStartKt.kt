package com.solnoria.ui.launch

/**
 * File-level log tag visible across the module; evaluates to "SolnoriaAppFragmentAutoStart".
 */
internal const val TAG = "SolnoriaApp" + "FragmentAutoStart"
