/*
 * Marker type implemented by both the setting message and its builder, adding nothing to the lite
 * message interface.
 */
package com.solnoria.logging;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UnifiedLoggingEvents$PoiSettingOrBuilder extends MessageLiteOrBuilder {
}
