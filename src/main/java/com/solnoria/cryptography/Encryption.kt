package com.solnoria.cryptography

/**
 * Declares no members; it only groups implementers under one type.
 */
interface Encryption
