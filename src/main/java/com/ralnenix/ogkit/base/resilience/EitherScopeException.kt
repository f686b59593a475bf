/*
 * A Throwable that carries the OGKitError out of an Either.Error when bind unwraps it.
 */
package com.ralnenix.ogkit.base.resilience

class EitherScopeException(val ogkitError: OGKitError) : Throwable()
