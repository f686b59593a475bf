package com.ralnenix.ogkit.base;

public final class Event<T> {
    public final T content;

    public boolean hasBeenHandled;

    public Event(T obj) {
        this.content = obj;
    }

    /**
     * Returns the content only on the first call and null after that; this is not synchronized.
     */
    public final T getContentOrNullIfEventHasBeenHandled() {
        if (this.hasBeenHandled) {
            return null;
        }
        this.hasBeenHandled = true;
        return this.content;
    }

    /** Returns the content whether or not it has been handled. */
    public final T peekContent() {
        return this.content;
    }
}
