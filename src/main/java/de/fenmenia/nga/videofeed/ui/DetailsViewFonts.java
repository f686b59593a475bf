/*
 * Builds three shared body text styles once, in the static initializer, so every reader sees the
 * same fixed instances. All styles use weight 400, FontStyle(0) and the same color, and each line
 * height is larger than its font size.
 */
package de.fenmenia.nga.videofeed.ui;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.room.Room;

import de.fenmenia.nga.ui.typography.FenmeniaTypography;
import de.fenmenia.nga.ui.typography.FenmeniaTypographyKt;

public abstract class DetailsViewFonts {
    public static final TextStyle bodySmall;
    public static final TextStyle bodyMedium;
    public static final TextStyle bodyLarge;

    static {
        // Small is 12 sp text on a 16 sp line. Medium and large below follow the same pattern at
        // 14/20 and 16/24, and the last style at 24/32.
        long bodySmallSize = Room.getSp(12);
        long bodySmallLineHeight = Room.getSp(16);
        Typography typography = FenmeniaTypography.fenmenia;
        // Color, weight, FontStyle and the trailing arguments are identical in all four styles, so
        // only size, line height and font family tell them apart.
        bodySmall = new TextStyle(ColorKt.Color(4278190080L), bodySmallSize, new FontWeight(400), new FontStyle(0), FenmeniaTypographyKt.getSourceSansRegular(), 0L, 0, bodySmallLineHeight, null, null, 16646096);

        long bodyMediumSize = Room.getSp(14);
        long bodyMediumLineHeight = Room.getSp(20);
        // The medium style uses the Fenmenia font while small and large use Source Sans.
        bodyMedium = new TextStyle(ColorKt.Color(4278190080L), bodyMediumSize, new FontWeight(400), new FontStyle(0), FenmeniaTypographyKt.getFenmeniaRegular(), 0L, 0, bodyMediumLineHeight, null, null, 16646096);

        long bodyLargeSize = Room.getSp(16);
        long bodyLargeLineHeight = Room.getSp(24);
        bodyLarge = new TextStyle(ColorKt.Color(4278190080L), bodyLargeSize, new FontWeight(400), new FontStyle(0), FenmeniaTypographyKt.getSourceSansRegular(), 0L, 0, bodyLargeLineHeight, null, null, 16646096);

        long headlineSize = Room.getSp(24);
        long headlineLineHeight = Room.getSp(32);
        new TextStyle(ColorKt.Color(4278190080L), headlineSize, new FontWeight(400), new FontStyle(0), FenmeniaTypographyKt.getFenmeniaRegular(), 0L, 0, headlineLineHeight, null, null, 16646096);
    }

}
