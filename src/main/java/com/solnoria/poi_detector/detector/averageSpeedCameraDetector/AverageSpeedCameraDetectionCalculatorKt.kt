/*
 * Sets the JVM class name for this file's top-level declarations and holds a tag string.
 */
@file:JvmName("AverageSpeedCameraDetectionCalculatorKt")

package com.solnoria.poi_detector.detector.AverageSpeedCameraDetector

/**
 * Internal visibility limits this tag to code in the same module.
 */
internal val TAG = "AverageSpeedCameraDetectionCalculator"
