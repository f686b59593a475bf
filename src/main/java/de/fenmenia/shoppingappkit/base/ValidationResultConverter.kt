/*
 * Converts responses whose declared type is ValidationResult. Status 422 counts as a result: its
 * body is parsed as ValidationErrorModel and wrapped in ValidationResult.Error. Any other status
 * outside 2xx throws, so 500 gives "Request failed with code 500". A 2xx body is converted as the
 * first type argument, so ValidationResult<Cart> reads a Cart, and it is wrapped in
 * ValidationResult.Success.
 */
package de.fenmenia.shoppingappkit.base

import de.fenmenia.shoppingappkit.base.data.ValidationErrorModel
import de.fenmenia.shoppingappkit.base.data.ValidationResult
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter.SuspendResponseConverter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.KtorfitResult.Failure
import de.jensklingenberg.ktorfit.converter.KtorfitResult.Success
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

public class ValidationResultConverter(
    public val typeData: TypeData,
    public val ktorfit: Ktorfit,
    factory: ValidationResultConverterFactory
) : SuspendResponseConverter<HttpResponse, Any> {
    public val currentFactory: ValidationResultConverterFactory

    init {
        this.currentFactory = factory
    }

    public override suspend fun convert(result: KtorfitResult): Any {
        var converted: Any
        if (result is Success) {
            val resp: HttpResponse = result.response
            if (resp.status.value < 200 || resp.status.value >= 300) {
                // Only 422 has a body worth parsing; every other error status stops here.
                if (resp.status.value != 422) throw IllegalStateException(
                    "Request failed with code ${resp.status.value}"
                )
                converted = ValidationResult.Error<Any?>(
                    resp.call.body<ValidationErrorModel>()
                )
            } else {
                val converter: SuspendResponseConverter<HttpResponse, *>? = ktorfit.nextSuspendResponseConverter(
                    currentFactory,
                    typeData.typeArgs.first()
                )
                if (converter != null) {
                    val convertedResult: Any? = converter.convert(result)
                    // A null from the later converter falls through to reading the raw body below.
                    if (convertedResult != null) {
                        return ValidationResult.Success(convertedResult)
                    }
                }
                // The Success made here may wrap null when the body is empty.
                converted =
                    ValidationResult.Success(
                        resp.call.bodyNullable(
                            typeData.typeArgs.first().typeInfo
                        )
                    )
            }
        } else if (result is Failure) {
            throw result.throwable
        } else {
            throw NoWhenBranchMatchedException()
        }
        return converted
    }
}
