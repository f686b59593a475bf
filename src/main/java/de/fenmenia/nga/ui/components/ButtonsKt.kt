/*
 * Reusable Compose building blocks for screens: a web view host, a badged icon, list rows, primary
 * and secondary buttons, a login benefits block and a catalog top app bar. The text-only
 * PrimaryButton wraps a Text and hands it to the slot-based PrimaryButton, which draws the black
 * or grey bar and gives its content white labelLarge text. LoginBenefits ends with that button,
 * and its body slot is where LoginBenefit rows fit. TopAppBar reads the back stack and tab
 * context, then hands the layout to TopAppBarContent inside FenmeniaTheme. No state is shared
 * between these functions.
 */
package de.fenmenia.nga.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.navigation.SafeLocalTabContext
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.hasBackStack
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import de.fenmenia.nga.ui.typography.FenmeniaTypography

/**
 * Fills the available space and passes the arguments to BasicWebViewContent in a different order:
 * scroll state, zoom flag, link callback, then the markup.
 */
@Composable
fun BasicWebView(data: String, enableZoom: Boolean, scrollState: ScrollState, onLinkClick: (String) -> Unit) {
    BoxWithConstraints(modifier = Modifier
        .fillMaxSize()
        // alpha below 1 renders the web view into its own layer
        .graphicsLayer(alpha = 0.99f)
        .semantics {
            // Removes the whole box, and the web content inside it, from the accessibility tree.
            hideFromAccessibility()
        }) {
        BasicWebViewContent(scrollState, enableZoom, onLinkClick, data)
    }
}

/**
 * The badge slot is always handed to BadgedBox, but it renders only when plusTenant is true and
 * badge is non-null; otherwise the icon appears alone.
 */
@Composable
fun IconWithBadge(
    icon: @Composable () -> Unit,
    plusTenant:Boolean= false,
    badge: (@Composable () -> Unit)?
){
    BadgedBox(badge = {
        if (plusTenant) {
            badge?.invoke()
        }
    }) {
        icon()
    }
}

/**
 * An optional subtitle header sits above a clickable row, and only the row reacts to taps.
 * trailing defaults to a right chevron; pass null to leave the trailing slot empty.
 */
@Composable
fun ListItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String? = null,
    subtitle: String? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    },
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFFFEFEFE), RectangleShape)
    ){
        // Kotlin's uppercase() does not depend on the device locale, so "Account" becomes
        // "ACCOUNT" on every device.
        subtitle?.let {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 6.dp),
                text = subtitle.uppercase(),
                color = Color(0xFF000000),
                style = FenmeniaTypography.sourceSans.titleSmall,
            )
        }
        // clickable comes before padding, so the padded area is part of the touch target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 10.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ){
            if(leading != null) {
                leading()
            }

            // The weight gives the text column all width left over after leading and trailing,
            // which pushes trailing to the end edge.
            Column(modifier = Modifier.weight(1F),horizontalAlignment = Alignment.Start){
                Text(
                    text = title,
                    color = Color(0xFF000000),
                    style = FenmeniaTypography.sourceSans.bodyMedium,
                )
                description?.let {
                    Text(
                        text = description,
                        color = Color(0xFF707175),
                        style = FenmeniaTypography.sourceSans.bodySmall,
                    )
                }
            }

            trailing?.invoke()
        }
    }
}

/**
 * When testTag is non-null it is applied to the modifier here and also passed on. The Text
 * inherits the white labelLarge style provided by the slot-based overload.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String?=null,
    enabled: Boolean = true,
){
    PrimaryButton(
        onClick = onClick,
        modifier = testTag
            ?.let {
                modifier.testTag(it)
            }?: modifier,
        testTag = testTag,
        enabled = enabled,
        content  = {
            Text(text = text)
        }
    )
}

/**
 * Outlined, full-width, 44dp-high button. The clip comes before clickable, so the ripple stays
 * inside the rounded corners. When enabled is false, taps are ignored, but the colours stay the
 * same.
 */
@Composable
fun SecondaryButton(text:String , onClick:()->Unit, modifier: Modifier, enabled: Boolean){
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .height(44.dp)
            .clickable(enabled = enabled, onClick = onClick, role = Role.Button)
            .border(1.dp, Color(0xFF000000), RoundedCornerShape(4.dp)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ){
        Text(text = text, color = Color(0xFF0F0F0F), style = FenmeniaTypography.fenmenia.labelLarge)
    }
}

/**
 * The row forms one accessibility node whose description is the text. The check icon has no
 * description of its own.
 */
@Composable
fun LoginBenefit(text: String,
                 testTag: String,
                 ) {
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = text
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ){
        Icon(Icons.Filled.Check, contentDescription = null)
        // The explicit Normal weight overrides whatever weight titleSmall carries, while the size
        // and the rest of the style come from titleSmall.
        Text(
            fontWeight = FontWeight.Normal,
            fontSize = FenmeniaTypography.sourceSans.titleSmall.fontSize,
            text = text,
            modifier = Modifier.testTag(testTag),
            style = FenmeniaTypography.sourceSans.titleSmall,
        )
    }
}

/**
 * The title and body block appear only when body is non-null. The login button is shown in every
 * case, so passing null gives just the button inside the padding.
 */
@Composable
fun LoginBenefits(
    title: String,
    loginText: String,
    onClickLogin: () -> Unit,
    body: (@Composable ColumnScope.() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ){
        body?.let {
            Text(
                text = title,
                style = FenmeniaTypography.fenmenia.titleMedium,
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // this is the inner Column's scope, so body content is stacked with 4dp spacing
                // rather than the outer 16dp.
                body.invoke(this)
            }
        }

        PrimaryButton(
            text = loginText,
            onClick = onClickLogin,
            modifier = Modifier.testTag("forYou_button_login"),
        )
    }
}

/**
 * The back icon needs both a back stack and an expanded bar. For example, with expanded false the
 * icon is hidden even when there is somewhere to go back to.
 */
@Composable
fun CatalogScope.TopAppBar(
    title: TopAppBarTitle,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    backNavigationIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    },
    actions: (@Composable () -> Unit)? = null,
    bottom: (@Composable () -> Unit)? = null,
) {
    val showBackIcon = hasBackStack() && expanded
    // Without a tab context, hideSearch is null and the lambda below returns null.
    val tabContext = SafeLocalTabContext.current
    val hideSearch = tabContext?.hideSearch

    FenmeniaTheme {
        TopAppBarContent(
            modifier = modifier,
            bottom = bottom,
            centeredTitle = title,
            actions = actions,
            showBackIcon = showBackIcon,
            catalogManager = this@TopAppBar,
            backNavigationIcon = backNavigationIcon,
            hideSearch = {
                hideSearch
            }
        )
    }
}

/**
 * When disabled, the row still takes taps and shows the ripple, but onClick is skipped. Only the
 * background turns grey.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Black when enabled and grey when disabled. The label colour is white in both cases.
    val background = if (enabled) Color(0xFF000000) else Color(0xFF707175)

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .height(44.dp)
            .clickable(
                onClick = {
                    if (enabled) {
                        onClick()
                    }
                },
                role = Role.Button,
            )
            .background(background, RectangleShape)
            .then(
                testTag
                    ?.let {
                        // The tag is added after the background, so it sits on the same row as the
                        // click handling. The text-only overload has already applied it once
                        // through the modifier.
                        Modifier.testTag(it)
                    } ?: Modifier
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // Text in the content inherits white labelLarge unless it sets its own style or colour.
        CompositionLocalProvider(
            LocalTextStyle provides FenmeniaTypography.fenmenia.labelLarge.copy(
                color = Color(0xFFFFFFFF),
            )
        ) {
            content()
        }
    }
}
