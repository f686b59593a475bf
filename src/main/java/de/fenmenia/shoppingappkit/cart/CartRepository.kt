package de.fenmenia.shoppingappkit.cart

/**
 * The shoppingappkit's cart client as the app module builds it (VideofeedKtExternalSyntheticLambda3 branch 21): its
 * definition resolves the cart API, the application config and the landmark repository, and hands none of them on.
 */
class CartRepository
