package com.solnoria.ui.devices

/**
 * File-private, following the same "SolnoriaApp" plus name pattern as the other tags.
 */
private val TAG = "SolnoriaAppFragmentDevices"
