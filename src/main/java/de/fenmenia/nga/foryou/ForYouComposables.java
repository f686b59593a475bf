package de.fenmenia.nga.foryou;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.cart.SharedComposableLambda;

public abstract class ForYouComposables {

    public static final ComposableLambdaImpl forYouContent;

    static {
        SharedComposableLambda content = new SharedComposableLambda(7);
        forYouContent = new ComposableLambdaImpl(152806538, content, false);
    }
}
