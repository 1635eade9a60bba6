/*
 * Supplies flavor-specific Koin modules; this variant contributes none.
 */
package com.solnoria.app_phone

import org.koin.core.module.Module

fun flavorModules(): List<Module> = emptyList()
