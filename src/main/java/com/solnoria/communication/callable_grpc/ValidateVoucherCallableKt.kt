/*
 * Holds an internal package-level log tag, built from ValidateVoucherCallable's class name, in
 * facade class ValidateVoucherCallableKt.
 */
@file:JvmName("ValidateVoucherCallableKt")

package com.solnoria.communication.callable_grpc

internal val TAG =
    "SolnoriaComm" + ValidateVoucherCallable::class.simpleName
