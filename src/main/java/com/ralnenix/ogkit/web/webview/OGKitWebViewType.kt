package com.ralnenix.ogkit.web.webview

/**
 * Type of a WebView: Normal or one of the NestedScroll variants.
 */
sealed interface OGKitWebViewType {

    /**
     * Stateless singleton for the plain web view; equals and hashCode depend only on the type.
     */
    data object Normal : OGKitWebViewType

    /**
     * WebView types that take part in nested scrolling: EnterAlways, ExitUntilCollapsed or Pin.
     */
    sealed interface NestedScroll : OGKitWebViewType {
        data object EnterAlways : NestedScroll
        data object ExitUntilCollapsed : NestedScroll
        data object Pin : NestedScroll
    }
}
