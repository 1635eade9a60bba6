/*
 * Room database definition whose only data access object is returned by tokenDao.
 */
package com.okta.authfoundation.credential.storage

import androidx.room.RoomDatabase
import unnamed.BiometricModeDao

internal abstract class TokenDatabase : RoomDatabase() {
    abstract fun tokenDao(): BiometricModeDao
}
