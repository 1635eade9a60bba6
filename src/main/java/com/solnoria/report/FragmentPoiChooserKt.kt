package com.solnoria.report

import unnamed.ou0

/**
 * Internal and top-level, so any code in this module can use it; handleItemClick logs with it.
 */
internal val TAG = ou0.D("SolnoriaApp", FragmentPoiChooser::class.simpleName)
