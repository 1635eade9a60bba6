package com.solnoria.informationcenter

/**
 * This gives "SolnoriaAppMessagesViewModel". It is internal, so every file in the module logs under
 * this tag.
 */
internal val TAG = "SolnoriaApp" + MessagesViewModel::class.simpleName
