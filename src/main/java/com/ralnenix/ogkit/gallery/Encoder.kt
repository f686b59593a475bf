package com.ralnenix.ogkit.gallery

/**
 * Encodes the gallery's composed media; the module binds [AnimatedWebpEncoder] from Android O on, [NoOpEncoder] below.
 * Nothing in the app asks for an encoding yet, so neither holds members.
 */
interface Encoder

class AnimatedWebpEncoder : Encoder

/**
 * Bound below Android O and, like the interface, has no members.
 */
class NoOpEncoder : Encoder
