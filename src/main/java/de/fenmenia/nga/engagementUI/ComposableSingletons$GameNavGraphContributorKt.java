/*
 * Builds six Compose lambda wrappers once, when the class is first loaded, and keeps them in
 * static fields for reuse. Each wrapper pairs an integer key with its own instance of the imported
 * cart lambda class, created with an argument from 1 to 6, and a false flag.
 */
package de.fenmenia.nga.engagementUI;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.cart.ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0;

/**
 * Declared abstract with only static members, so it is never instantiated and serves only as a
 * holder for the shared wrappers.
 */
public abstract class ComposableSingletons$GameNavGraphContributorKt {
    /**
     * Each key equals the number in the field's name, negated when an underscore comes before that
     * number. A field renamed without its key changing, or the reverse, no longer shows this
     * match.
     */
    public static final ComposableLambdaImpl _lambda$_673273625;
    public static final ComposableLambdaImpl _lambda$_3060962;
    public static final ComposableLambdaImpl lambda$1282001567;
    public static final ComposableLambdaImpl _lambda$_1727903200;
    public static final ComposableLambdaImpl _lambda$_442840671;
    public static final ComposableLambdaImpl lambda$842221858;

    static {
        // A new lambda instance is made for each field rather than one being shared, so every
        // wrapper keeps its own argument. Swapping the arguments 1 to 6 between fields changes
        // what each wrapper holds.
        ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(1);
        _lambda$_673273625 = new ComposableLambdaImpl(-673273625, composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0, false);
        ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda02 = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(2);
        _lambda$_3060962 = new ComposableLambdaImpl(-3060962, composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda02, false);
        ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda03 = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(3);
        lambda$1282001567 = new ComposableLambdaImpl(1282001567, composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda03, false);
        ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda04 = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(4);
        _lambda$_1727903200 = new ComposableLambdaImpl(-1727903200, composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda04, false);
        ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda05 = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(5);
        _lambda$_442840671 = new ComposableLambdaImpl(-442840671, composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda05, false);
        ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda06 = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(6);
        lambda$842221858 = new ComposableLambdaImpl(842221858, composableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda06, false);
    }
}
