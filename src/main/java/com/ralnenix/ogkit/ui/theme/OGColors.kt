/*
 * Groups the app's Compose colors into one immutable palette, nested by screen area. Some groups
 * carry fixed ARGB defaults. Accent, Primary, Secondary, Text and TopAppBarElement have none, so
 * whoever builds an OGColors must supply them. Every level is a data class, so it compares by
 * value and can be varied with copy.
 */
package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class OGColors(

    val accent: Accent,
    val background: Background,
    val navigationBarElement: NavigationBarElement,
    val overlay: Overlay,
    val primary: Primary,
    val secondary: Secondary,
    val text: Text,
    val topAppBarElement: TopAppBarElement,
    val button: Button = Button(),
) {

    /**
     * Text colors of buttons; a form's primary text button is drawn in the primary blue.
     */
    @Immutable
    data class Button(
        val formPrimary: FormPrimary = FormPrimary(),
    ) {

        /**
         * The default matches Background.Button.primaryDefault, so the label uses the same blue as
         * a filled primary button.
         */
        @Immutable
        data class FormPrimary(
            val text: Color = Color(0xFF0B69FF),
        )
    }

    @Immutable
    data class Accent(
        val danger: Color,
        val sale: Color,
        val success: Color,
        val warning: Color,
    )

    /**
     * Colors are 0xAARRGGBB. In names with an underscore, the alpha byte gives the suffix: for
     * background0_20, 0x33 is 51 of 255, about 20 percent.
     */
    @Immutable
    data class Background(
        val background0: Color = Color(0xFFFFFFFF),
        val background0_20: Color = Color(0x33FFFFFF),
        val background10: Color = Color(0xFFF5F5F5),
        val background100: Color = Color(0xFF000000),
        val background100_15: Color = Color(0x26000000),
        val background20: Color = Color(0xFFE6E6E6),
        val background40: Color = Color(0xFF8F8F8F),
        val background60: Color = Color(0xFF666666),
        val background80: Color = Color(0xFF333333),
        val badge: Color = Color(0xFF001441),
        val elevation: Color = Color(0xFF000000),
        val splashscreen: Color = Color(0xFFFFFFFF),
        val button: Button = Button(),
        val placeholder: Placeholder = Placeholder(),
    ) {

        /**
         * Secondary default and disabled are both white, and pressed uses the same gray as
         * background20.
         */
        @Immutable
        data class Button(
            val primaryDefault: Color = Color(0xFF0B69FF),
            val primaryDisabled: Color = Color(0xFFCEE1FF),
            val primaryPressed: Color = Color(0xFF0851C7),
            val secondaryDefault: Color = Color(0xFFFFFFFF),
            val secondaryDisabled: Color = Color(0xFFFFFFFF),
            val secondaryPressed: Color = Color(0xFFE6E6E6),
        )

        /**
         * An alpha of 0x99, about 60 percent, lets content beneath spacing show through.
         */
        @Immutable
        data class Placeholder(
            val externalContent: Color = Color(0xFFB7FFB4),
            val nativeContent: Color = Color(0xFFFFFCB6),
            val spacing: Color = Color(0x999D00FF),
        )
    }

    @Immutable
    data class NavigationBarElement(
        val background: Color = Color(0xFFFFFFFF),
        val active: Color = Color(0xFF0B69FF),
        val activeIndicator: Color = Color(0xFFF5F5F5),
        val inactive: Color = Color(0xFF001441),
    )

    /**
     * These are black scrims only, with alphas 0x1A, 0x4D and 0x99, roughly 10, 30 and 60 percent.
     */
    @Immutable
    data class Overlay(
        val solid10: Color = Color(0x1A000000),
        val solid30: Color = Color(0x4D000000),
        val solid60: Color = Color(0x99000000),
    )

    @Immutable
    data class Primary(
        val primary100: Color,
        val primary150: Color,
        val primary50: Color,
    )

    @Immutable
    data class Secondary(
        val secondary100: Color,
        val secondary150: Color,
        val secondary50: Color,
    )

    @Immutable
    data class Text(
        val badge: Color,
        val black: Color,
        val subtle: Color,
        val subtleLite: Color,
        val disabled: Color,
        val ondark: Color,
        val onlight: Color,
        val onprimary: Color,
        val primary: Color,
        val sale: Color,
    )

    /**
     * Search must also be passed explicitly, although its own fields have defaults.
     */
    @Immutable
    data class TopAppBarElement(
        val background: Color,
        val action: Color,
        val title: Color,
        val search: Search,
    ) {

        /**
         * The defaults reuse the Background.background60 gray and the background100 black.
         */
        @Immutable
        data class Search(
            val default: Color = Color(0xFF666666),
            val input: Color = Color(0xFF000000),
        )
    }
}
