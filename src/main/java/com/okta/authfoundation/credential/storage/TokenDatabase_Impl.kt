/*
 * Room's concrete implementation of TokenDatabase, backed by the single table TokenEntity. It
 * supplies the open delegate that creates and validates the schema, an invalidation tracker
 * watching that table, and a DAO built on first use. It declares no auto-migrations and no
 * auto-migration specs.
 */
package com.okta.authfoundation.credential.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.BiometricModeDao
import unnamed.TokenDatabaseOpenDelegate

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class TokenDatabase_Impl : TokenDatabase() {
  /**
   * The DAO is built on the first tokenDao call and reused afterwards; the default lazy mode is
   * synchronized, so concurrent first callers receive one instance.
   */
  private val tokenDaoLazy: Lazy<BiometricModeDao> = lazy {
    TokenDao_Impl(this)
  }


  public override fun clearAllTables() {
    // false means no foreign-key handling is needed while rows are deleted from TokenEntity.
    super.performClear(false, "TokenEntity")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val _openDelegate: RoomOpenDelegateMarker = TokenDatabaseOpenDelegate(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // With empty shadow-table and view maps, observers are notified only for writes to TokenEntity
    // itself.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TokenEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Declares that BiometricModeDao requires no type converters.
    _typeConvertersMap.put(BiometricModeDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun tokenDao(): BiometricModeDao = tokenDaoLazy.value

  protected companion object {
    internal const val schemaVersion: Int = 0
  }
}
