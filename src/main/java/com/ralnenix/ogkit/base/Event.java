package com.ralnenix.ogkit.base;

public final class Event {
    public final Object content;

    public boolean hasBeenHandled;

    public Event(Object obj) {
        this.content = obj;
    }

    /**
     * Returns the content only on the first call and null after that; this is not synchronized.
     */
    public final Object getContentOrNullIfEventHasBeenHandled() {
        if (this.hasBeenHandled) {
            return null;
        }
        this.hasBeenHandled = true;
        return this.content;
    }
}
