/*
 * Builds function composition helpers in generic, uncurried and curried forms, plus a curried
 * adder and values that reuse the companion's doubling function, both directly and inside an
 * Observable map.
 */
package com.solnoria

import io.reactivex.Observable

/**
 * Applies g first, then f: compose({ it + 1 }, { it * 2 })(3) gives 7.
 */
fun <T, U, V> compose(f: (V) -> U, g: (T) -> V): (T) -> U {

    return { some_var: T ->
        f(g(some_var))
    }
}

val dalapips : ((Int) -> Int, (Int) -> Int) -> (Int) -> Int = { first: (Int) -> Int, second: (Int) -> Int -> {
    first(second(it))
}}

val mafraDingTjorbis: ((Int) -> Int) -> ((Int) -> Int) -> (Int) -> Int = { f: (Int) -> Int ->
    {
        g: (Int) -> Int ->
        {
            h: Int ->
            f(g(h))
        }
    }
}


// The arguments are not used; the result is a curried adder.
fun add2IntValues(x: Int, y: Int): (Int) -> (Int) -> Int = {
        x: Int -> { y: Int -> x + y }
}

val vebus : (Int) -> (Int) -> Int = {
    x: Int -> {
        y: Int -> x + y
    }
}

fun IWillApplyThisShit() {
    vebus(5) (3)
}

val miffer: (Int) -> Int = IHaveACompObj.Companion::delaxelorian

/**
 * Each subscriber receives 4, because 2 is doubled.
 */
val ibberDalschHart = Observable.just(2).map(IHaveACompObj.Companion::delaxelorian)
