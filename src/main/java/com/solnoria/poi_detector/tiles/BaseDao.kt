/*
 * Generic Room insert and update over entity varargs; implementers choose the return type.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.Insert
import androidx.room.Update

interface BaseDao<in In, out VoidType> {
    @Insert
    fun insert(vararg obj: In): VoidType

    @Update
    fun update(vararg obj: In): VoidType
}
