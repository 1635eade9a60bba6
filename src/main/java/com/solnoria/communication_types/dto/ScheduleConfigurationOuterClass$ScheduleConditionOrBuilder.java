/*
 * Empty marker interface, implemented by the schedule-condition message and its builder, adding
 * nothing beyond the protobuf-lite base.
 */
package com.solnoria.communication_types.dto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ScheduleConfigurationOuterClass$ScheduleConditionOrBuilder extends MessageLiteOrBuilder {
}
