/*
 * Turns each API call into a ShoppingAppKitResult rather than an exception. Each method runs its
 * request and returns success, or maps any Throwable thrown along the way to an error result.
 */
package de.fenmenia.shoppingappkit.mybonprix

import de.fenmenia.shoppingappkit.base.ShoppingAppKitResult
import de.fenmenia.shoppingappkit.base.data.ValidationResult

class MyFenmeniaRepository(
    val myFenmeniaApi: _MyFenmeniaAPIImpl,
    val newsletterAPI: _NewsletterAPIImpl,

    ) {
    suspend fun getData(): ShoppingAppKitResult<MyFenmeniaData> {
        return try {
            val response = myFenmeniaApi.getData()
            // toData runs inside the try, so a failure while converting the DTO is caught and
            // reported the same way as a failed request.
            ShoppingAppKitResult.success(response.toData())
        } catch (e: Throwable) {
            ShoppingAppKitResult.error(e)
        }
    }

    suspend fun subscribeToNewsletter(emailAddress: String): ShoppingAppKitResult<ValidationResult<Unit>> {
        return try {
            val response = newsletterAPI.subscribeToNewsletter(
                SubscribeToNewsletterRequest(emailAddress, SubscribeToNewsletterRequest.Origin.MY_FENMENIA),
            )
            ShoppingAppKitResult.success(response)
        } catch (e: Throwable) {
            ShoppingAppKitResult.error(e)
        }
    }
}
