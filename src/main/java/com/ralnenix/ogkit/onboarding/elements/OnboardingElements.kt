/*
 * Registers three catalog entries for onboarding and draws the locale indicator chip. The screen
 * entry stacks a full-size background under the onboarding UI in one Box. The background entry
 * keeps only drawable assets from the spec's images, so any other asset kind is dropped before
 * drawing. The indicator entry renders from its spec alone, taking size and placement from the
 * spec's modifier.
 */
package com.ralnenix.ogkit.onboarding.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

/**
 * Default catalog definitions of the onboarding elements: the screen draws its background behind
 * the onboarding content.
 */
internal fun registerOnboardingElements(catalog: MutableElementCatalog) {
    catalog.register<OnboardingScreenSpec> { spec ->
        Box(Modifier.fillMaxSize()) {
            // Box stacks its children in order, so the background is drawn first and sits beneath
            // the onboarding UI; this@register is needed because inside Box the receiver is
            // BoxScope.
            this@register.OnboardingBackground(modifier = Modifier.fillMaxSize())
            // Gets the register block's scope passed explicitly along with the spec, for the same
            // BoxScope reason.
            OnboardingUI(this@register, spec)
        }
    }
    catalog.register<OnboardingBackgroundSpec> { spec ->
        OGKitOnboardingBackground(
            images = spec.images.filterIsInstance<AssetDefinition.Drawable>(),
            modifier = spec.modifier,
        )
    }
    catalog.register<OnboardingLocaleIndicatorSpec> { spec -> OnboardingLocaleIndicatorContent(spec) }
}

/**
 * The current country's flag, with its name when given, on a rounded chip that opens the country
 * selection.
 */
@Composable
private fun OnboardingLocaleIndicatorContent(spec: OnboardingLocaleIndicatorSpec) {
    // Clip comes before background and clickable, so both the fill and the touch ripple stay
    // inside the circle; padding comes after clickable, so the padded area also takes taps.
    Row(
        modifier = spec.modifier
            .clip(CircleShape)
            .background(LocalOGColors.current.background.background0)
            .clickable(onClick = spec.onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The flag is decorative here, so it has no content description; the name text, when
        // present, carries the meaning.
        Image(painter = spec.imagePainter, contentDescription = null, modifier = Modifier.size(24.dp))
        // With a null text the chip shows only the flag, without the spacer.
        spec.text?.let {
            Spacer(Modifier.width(8.dp))
            Text(text = it, style = LocalOGTypography.current.copy.M, color = LocalOGColors.current.text.onlight)
        }
    }
}
