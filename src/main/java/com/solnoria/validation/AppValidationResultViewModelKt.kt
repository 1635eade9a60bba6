/*
 * Fixes the Java class name for this file; each read of viewModel builds a new alert model.
 */
@file:JvmName("AppValidationResultViewModelKt")

package com.solnoria.validation

import com.solnoria.communication.AppValidationResult

val AppValidationResult.viewModel: AppValidationResultViewModel
    get() = AppValidationResultViewModel.createAlertViewModel(this)
