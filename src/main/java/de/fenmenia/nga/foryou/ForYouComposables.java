package de.fenmenia.nga.foryou;

import kotlin.jvm.functions.Function4;

public abstract class ForYouComposables {

    // the destination's composable lambda as the compiler made it (CartNavGraphContributorLambda0 kind 7 is its
    // compiled form)
    public static final Function4 forYouContent = ForYouNavGraphLambdaKt.forYouDestination;
}
