package com.solnoria.poi_detector.detector.averageSpeedCameraDetector

/**
 * Log tag for messages from this file.
 */
private const val TAG = "AverageSpeedCameraDetectionCalculator"
