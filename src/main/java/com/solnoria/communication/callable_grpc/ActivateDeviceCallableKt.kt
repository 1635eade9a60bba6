package com.solnoria.communication.callable_grpc

import unnamed.MessageFormatter2

/**
 * Log tag combining the module prefix with this callable's class name.
 */
internal val ACTIVATE_DEVICE_CALLABLE_TAG = MessageFormatter2.combine("SolnoriaComm", ActivateDeviceCallable::class.simpleName)
