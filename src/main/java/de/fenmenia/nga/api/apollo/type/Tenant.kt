package de.fenmenia.nga.api.apollo.type

import com.apollographql.apollo.api.EnumType

/**
 * GraphQL enum `Tenant`: the shop the query runs for. The raw value is the app's tenant
 * identifier (e.g. `de-DE`) written as a GraphQL name: upper case, `_` for `-`.
 */
public enum class Tenant(
  public val rawValue: String,
) {
  DE_DE("DE_DE"),
  /**
   * Any raw value other than "DE_DE" maps here, and toGraphQLTenant reports that as an error.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists the known raw values, without UNKNOWN__.
     */
    public val type: EnumType = EnumType("Tenant", listOf("DE_DE"))

    /** The entry with this raw value, else [UNKNOWN__]. */
    public fun safeValueOf(rawValue: String): Tenant =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
