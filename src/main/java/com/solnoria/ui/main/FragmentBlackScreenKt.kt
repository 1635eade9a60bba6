/*
 * Builds this file's private TAG from a fixed label and FragmentBlackScreen's simple name.
 */
package com.solnoria.ui.main

import unnamed.MessageFormatter2

private val TAG = MessageFormatter2.format("ExampleApp", FragmentBlackScreen::class.simpleName)
