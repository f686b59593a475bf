/*
 * Converts responses for every Ktorfit return type except ValidationResult. It refuses anything
 * outside 2xx and otherwise hands the body on. Transport failures are rethrown unchanged, and a
 * status such as 404 becomes HttpException(404, "Not Found").
 */
package de.fenmenia.shoppingappkit.base

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter.SuspendResponseConverter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.KtorfitResult.Failure
import de.jensklingenberg.ktorfit.converter.KtorfitResult.Success
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.statement.HttpResponse

public class RejectErrorsConverter(
    public val typeData: TypeData,
    public val ktorfit: Ktorfit,
    factory: ValidationResultConverterFactory
) : SuspendResponseConverter<HttpResponse, Any?> {
    public val currentFactory: ValidationResultConverterFactory

    init {
        this.currentFactory = factory
    }

    public override suspend fun convert(result: KtorfitResult): Any? {
        var converted: Any?
        if (result is Failure) {
            throw result.throwable
        } else if (result is Success) {
            val resp: HttpResponse = result.response
            if (resp.status.value < 200 || resp.status.value >= 300) throw HttpException(
                resp.status.value,
                resp.status.description
            )
            // Passing the owning factory makes Ktorfit search only the factories after it, so this
            // converter is not chosen again.
            converted = ktorfit.nextSuspendResponseConverter(
                currentFactory,
                typeData
            )
                ?.convert(result)
            // With no later converter, or one that yields null, the body is read as the declared
            // type and may be null.
            if (converted == null) converted = resp.call.bodyNullable(
                typeData.typeInfo
            )
            return converted
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
