package de.fenmenia.nga.api.apollo.type

import com.apollographql.apollo.api.EnumType

/**
 * GraphQL enum `ProductAvailabilityHint`; no hint value is read by the app, so only the
 * fallback for values it does not know is declared.
 */
public enum class ProductAvailabilityHint(
  public val rawValue: String,
) {
  /**
   * safeValueOf maps every raw value here.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * No schema values are listed, matching the single fallback entry.
     */
    public val type: EnumType = EnumType("ProductAvailabilityHint", emptyList())

    /** The entry with this raw value, else [UNKNOWN__]. */
    public fun safeValueOf(rawValue: String): ProductAvailabilityHint =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
