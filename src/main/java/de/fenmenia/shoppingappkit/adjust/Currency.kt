package de.fenmenia.shoppingappkit.adjust

import java.util.Currency
import java.util.Locale

/**
 * The ISO 4217 code of the currency used in the country of this language tag, e.g. "pl-PL" gives
 * "PLN".
 */
internal fun String.getCurrency(): String = Currency.getInstance(Locale.forLanguageTag(this)).currencyCode
