/*
 * One OBD read: a description, a service id, a parameter id and its values as strings.
 */
package com.solnoria.communication

data class ObdRead(
    val description: String,
    val serviceId: Int,
    val parameterId: Int,
    val values: List<String>,
)
