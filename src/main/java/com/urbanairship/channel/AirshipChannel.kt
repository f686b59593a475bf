/*
 * Declares the public AirshipChannel class with only an empty companion object.
 */
package com.urbanairship.channel

public
class AirshipChannel {

    public companion object
}
