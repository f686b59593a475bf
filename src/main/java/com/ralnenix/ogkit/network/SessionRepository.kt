package com.ralnenix.ogkit.network

class SessionRepository {

    /**
     * An empty companion lets extension members be called as SessionRepository.x().
     */
    companion object

}
