/*
 * Runs a suggestion click when invoked. It takes the plain text of the stored AnnotatedString,
 * which drops its styling, passes that text to the stored callback and returns Unit.
 */
package com.ralnenix.ogkit.search.ui;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambdas in SearchSuggestions.kt
public final class SearchSuggestionsItemCallback implements Function0 {

public final Function1 onItemClick;
public final AnnotatedString item;
public final int classId;

    public SearchSuggestionsItemCallback(Function1 function, AnnotatedString string, int id) {
        this.classId = id;
        this.onItemClick = function;
        this.item = string;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so classId never changes the result. Any value, including
        // negative ones, produces the same callback call with the same text.
        switch(this.classId){
            case 0: {
                final String text = this.item.getText();
                this.onItemClick.invoke(text);
                return (Unit.INSTANCE);
            }
            default: {
                final String text = this.item.getText();
                this.onItemClick.invoke(text);
                return (Unit.INSTANCE);
            }
        }
    }
}
