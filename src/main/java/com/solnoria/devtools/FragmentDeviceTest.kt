package com.solnoria.devtools

/**
 * Tag used to mark this file's log output.
 */
private const val TAG = "SolnoriaAppFragmentDeviceTest"
