/*
 * Carries the status code and reason text of a rejected HTTP response.
 */
package de.fenmenia.shoppingappkit.base

public class HttpException(
    public val statusCode: Int,
    public val httpMessage: String
) : Exception("Request failed with $statusCode: $httpMessage")
