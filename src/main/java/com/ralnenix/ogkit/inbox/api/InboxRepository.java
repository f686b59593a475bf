package com.ralnenix.ogkit.inbox.api;

/**
 * Marker interface for an inbox data source.
 */
public interface InboxRepository {
}
