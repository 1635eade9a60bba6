/*
 * Three ordered page markers with no data of their own.
 */
package com.solnoria.subscriptionconversion

enum class Coachmark { PAGE_0, PAGE_1, PAGE_2 }
