/*
 * Empty read-only view type through which the schedule configuration message exposes its schedule
 * list entries.
 */
package com.solnoria.communication_types.dto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ScheduleConfigurationOuterClass$ScheduleOrBuilder extends MessageLiteOrBuilder {
}
