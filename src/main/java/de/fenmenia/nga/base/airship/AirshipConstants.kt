package de.fenmenia.nga.base.airship

/**
 * Names the app uses in Airship.
 */
object AirshipConstants {
    /** Channel attribute holding the time (epoch millis) of the last push opt-in change. */
    const val AIRSHIP_PUSH_OPT_IN_ATTRIBUTE_KEY = "push_opt_in_last_update"

    /** Channel tag group holding the push id (mandant) of the shop. */
    const val AIRSHIP_PUSH_ID_TAG_GROUP = "mandant_id"
}
