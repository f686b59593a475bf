/*
 * Picks the response converter for each Ktorfit call. Both branches return a converter, so later
 * factories are reached only through nextSuspendResponseConverter.
 */
package de.fenmenia.shoppingappkit.base

import de.fenmenia.shoppingappkit.base.data.ValidationResult
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter.Factory
import de.jensklingenberg.ktorfit.converter.Converter.SuspendResponseConverter
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.statement.HttpResponse

public class ValidationResultConverterFactory : Factory {
    public override fun suspendResponseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit
    ): SuspendResponseConverter<HttpResponse, *>? {
        // Only the class is compared, so ValidationResult with any type argument matches.
        if (typeData.typeInfo.type == ValidationResult::class) {
            return ValidationResultConverter(typeData, ktorfit, this)
        }
        return RejectErrorsConverter(typeData, ktorfit, this)
    }
}
