/*
 * Provides an instance method that triples an Int and companion helpers that double an Int, either
 * directly or for each Observable emission.
 */
package com.solnoria

import io.reactivex.Observable

class IHaveACompObj {
    fun pipler(diptjip: Int): Int {
        return diptjip * 3
    }

    companion object {
        fun delaxelorian(bimBam: Int) : Int
        {
            return bimBam * 2
        }
        fun Observable<Int>.smargharst(): Observable<Int> {
            return map { it * 2 }
        }
    }
}
