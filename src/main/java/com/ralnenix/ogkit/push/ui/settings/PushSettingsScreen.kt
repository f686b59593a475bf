/*
 * Draws the push settings without holding any state: the caller owns the opt-in value and receives
 * the switch's new value and the link click through callbacks. Nothing here stores the choice, so
 * the screen shows what it is given. The push id is formatted into a string resource. Each
 * interactive or tested element carries a test tag for UI tests.
 */
package com.ralnenix.ogkit.push.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import pl.fenmenia.R

/**
 * Push settings: the opt-in switch, a link to more information and the push (channel) id.
 */
@Composable
fun PushSettingsScreen(
    pushId: String,
    pushOptInState: Boolean,
    onOptInChange: (Boolean) -> Unit,
    onMoreInformationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is appended to the caller's modifier, so it adds to whatever the caller passed;
    // spacedBy puts 16 dp between children only, not at the outer edges.
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the label take all remaining width, pushing the switch to the row's
            // end.
            Text(
                text = stringResource(R.string.pushNotifications_settings_toggle),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f),
            )
            // The switch shows pushOptInState as given; it moves only when the caller passes a new
            // value after onOptInChange.
            Switch(
                checked = pushOptInState,
                onCheckedChange = onOptInChange,
                modifier = Modifier.testTag("pushSettings_switch_optIn"),
            )
        }
        // clickable comes before testTag in the chain, and the underline is the only visual hint
        // that this text is a link.
        Text(
            text = stringResource(R.string.pushNotifications_settings_moreInformation),
            style = MaterialTheme.typography.bodyMedium,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable(onClick = onMoreInformationClick).testTag("pushSettings_link_moreInformation"),
        )
        // pushId fills the resource's format argument; this text uses a fixed grey instead of a
        // theme colour.
        Text(
            text = stringResource(R.string.pushNotifications_settings_channelId, pushId),
            style = MaterialTheme.typography.bodySmall,
            color = Color(0xFF707275),
            textAlign = TextAlign.Center,
            modifier = Modifier.testTag("pushSettings_text_airshipId"),
        )
    }
}
