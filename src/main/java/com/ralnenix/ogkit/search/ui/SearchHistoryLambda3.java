/*
 * Defers a click on a query until the lambda is invoked with no arguments, then passes it to the
 * stored callback and returns Unit. The classId chosen at construction decides whether the
 * callback gets the raw query string or an info-icon event object.
 */
package com.ralnenix.ogkit.search.ui;

import de.fenmenia.nga.foryou.ui.ForYouContract$Event$OnInfoIconClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchHistoryLambda3 implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int classId;
    public final Function1 onClick;
    public final String query;

    public SearchHistoryLambda3(Function1 callback, String string, int id) {
        this.classId = id;
        this.onClick = callback;
        this.query = string;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 do the same thing. Any other id, for example 2, wraps the query in
        // ForYouContract$Event$OnInfoIconClick, so that callback receives an event and not a
        // String.
        switch (this.classId) {
            case 0:
                this.onClick.invoke(this.query);
                break;
            case 1:
                this.onClick.invoke(this.query);
                break;
            default:
                ForYouContract$Event$OnInfoIconClick click = new ForYouContract$Event$OnInfoIconClick(this.query);
                this.onClick.invoke(click);
        }
        return (Unit.INSTANCE);
    }
}
