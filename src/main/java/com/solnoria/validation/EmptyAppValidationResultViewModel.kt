/*
 * An alert model with every default: -1 resources, no later button and canUpdate true.
 */
package com.solnoria.validation

class EmptyAppValidationResultViewModel : AppValidationResultViewModel()
