/*
 * Builds two Material 3 Typography sets once, in the class's static initializer, and exposes them
 * as the static fields fenmenia and sourceSans. Each set is fifteen TextStyle objects, one per
 * Typography slot, built from the same Room.getSp values and handed to the Typography constructor
 * in slot order. The fenmenia set uses Fonts.fenmenia with new FontWeight(400) in every row, while
 * the sourceSans set uses Fonts.sourceSansPro and a shared SemiBold weight for five rows. Both
 * fields are filled as soon as the class is loaded, so no call order is needed before reading
 * them.
 */
package de.fenmenia.nga.ui.typography;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.room.Room;

/**
 * Typography configurations for the fenmenia theme.
 */
public final class FenmeniaTypography {
   /**
    * Assigned once, at the end of the fenmenia half of the static block; no method rebuilds it.
    */
   public static final Typography fenmenia;
   /**
    * Assigned last in the static block, after fenmenia.
    */
   public static final Typography sourceSans;

   /**
    * The body is empty and every field is static, so an instance holds no state and neither
    * typography needs one.
    */
   public FenmeniaTypography() {
   }

   static {
      // ─── fenmenia font implementation ────────────────────────────────────────────
      FontFamily fenmeniaFamily = Fonts.fenmenia;
      // Rows from displayLarge to titleLarge pass 0L as the sixth argument with the mask 16646105;
      // rows from titleMedium on pass a Room.getSp value there and use 16645977, so the two groups
      // differ in more than their sizes.
      TextStyle displayLarge = new TextStyle(0L, Room.getSp(57), new FontWeight(400), null, fenmeniaFamily, 0L, 0, Room.getSp(64), null, null, 16646105);
      TextStyle displayMedium = new TextStyle(0L, Room.getSp(45), new FontWeight(400), null, fenmeniaFamily, 0L, 0, Room.getSp(52), null, null, 16646105);
      TextStyle displaySmall = new TextStyle(0L, Room.getSp(36), new FontWeight(400), null, fenmeniaFamily, 0L, 0, Room.getSp(44), null, null, 16646105);
      // Down the display and headline rows the first Room.getSp value falls 57, 45, 36, 32, 28,
      // 24, and the second sits 7 or 8 above it: 64, 52, 44, 40, 36, 32.
      TextStyle headlineLarge = new TextStyle(0L, Room.getSp(32), new FontWeight(400), null, fenmeniaFamily, 0L, 0, Room.getSp(40), null, null, 16646105);
      TextStyle headlineMedium = new TextStyle(0L, Room.getSp(28), new FontWeight(400), null, fenmeniaFamily, 0L, 0, Room.getSp(36), null, null, 16646105);
      TextStyle headlineSmall = new TextStyle(0L, Room.getSp(24), new FontWeight(400), null, fenmeniaFamily, 0L, 0, Room.getSp(32), null, null, 16646105);
      TextStyle titleLarge = new TextStyle(0L, Room.getSp(22), new FontWeight(400), null, fenmeniaFamily, 0L, 0, Room.getSp(28), null, null, 16646105);
      // titleMedium is the first row with a non-zero sixth argument, Room.getSp(0.15).
      TextStyle titleMedium = new TextStyle(0L, Room.getSp(16), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.15), 0, Room.getSp(24), null, null, 16645977);
      TextStyle titleSmall = new TextStyle(0L, Room.getSp(14), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.1), 0, Room.getSp(20), null, null, 16645977);
      // labelLarge is argument for argument the same as titleSmall but is its own object, so
      // editing one row leaves the other slot unchanged.
      TextStyle labelLarge = new TextStyle(0L, Room.getSp(14), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.1), 0, Room.getSp(20), null, null, 16645977);
      TextStyle labelMedium = new TextStyle(0L, Room.getSp(12), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.5), 0, Room.getSp(16), null, null, 16645977);
      TextStyle labelSmall = new TextStyle(0L, Room.getSp(11), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.5), 0, Room.getSp(16), null, null, 16645977);
      TextStyle bodyLarge = new TextStyle(0L, Room.getSp(16), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.5), 0, Room.getSp(24), null, null, 16645977);
      TextStyle bodyMedium = new TextStyle(0L, Room.getSp(14), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.25), 0, Room.getSp(20), null, null, 16645977);
      TextStyle bodySmall = new TextStyle(0L, Room.getSp(12), new FontWeight(400), null, fenmeniaFamily, Room.getSp(0.4), 0, Room.getSp(16), null, null, 16645977);
      // Typography takes display, headline, title, body, then label styles, so the body styles go
      // ahead of the label styles even though they are declared after them.
      fenmenia = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);

      // ─── Source Sans Pro implementation ─────────────────────────────────────────
      // Same sizes as above, but title medium/small and all label styles use SemiBold.
      FontFamily sourceSansFamily = Fonts.sourceSansPro;
      // Each row here passes sourceSansFamily where the matching fenmenia row passes
      // fenmeniaFamily; the sixth argument and the mask also match that row.
      TextStyle sansDisplayLarge = new TextStyle(0L, Room.getSp(57), new FontWeight(400), null, sourceSansFamily, 0L, 0, Room.getSp(64), null, null, 16646105);
      TextStyle sansDisplayMedium = new TextStyle(0L, Room.getSp(45), new FontWeight(400), null, sourceSansFamily, 0L, 0, Room.getSp(52), null, null, 16646105);
      TextStyle sansDisplaySmall = new TextStyle(0L, Room.getSp(36), new FontWeight(400), null, sourceSansFamily, 0L, 0, Room.getSp(44), null, null, 16646105);
      TextStyle sansHeadlineLarge = new TextStyle(0L, Room.getSp(32), new FontWeight(400), null, sourceSansFamily, 0L, 0, Room.getSp(40), null, null, 16646105);
      TextStyle sansHeadlineMedium = new TextStyle(0L, Room.getSp(28), new FontWeight(400), null, sourceSansFamily, 0L, 0, Room.getSp(36), null, null, 16646105);
      TextStyle sansHeadlineSmall = new TextStyle(0L, Room.getSp(24), new FontWeight(400), null, sourceSansFamily, 0L, 0, Room.getSp(32), null, null, 16646105);
      TextStyle sansTitleLarge = new TextStyle(0L, Room.getSp(22), new FontWeight(400), null, sourceSansFamily, 0L, 0, Room.getSp(28), null, null, 16646105);
      // SemiBold is used only for title medium and small and the three label styles; every other
      // style stays at weight 400, as in the fenmenia set.
      FontWeight semiBold = FontWeight.SemiBold;
      // The five SemiBold rows share one semiBold reference, while the other rows each construct
      // their own FontWeight(400).
      TextStyle sansTitleMedium = new TextStyle(0L, Room.getSp(16), semiBold, null, sourceSansFamily, Room.getSp(0.15), 0, Room.getSp(24), null, null, 16645977);
      TextStyle sansTitleSmall = new TextStyle(0L, Room.getSp(14), semiBold, null, sourceSansFamily, Room.getSp(0.1), 0, Room.getSp(20), null, null, 16645977);
      TextStyle sansLabelLarge = new TextStyle(0L, Room.getSp(14), semiBold, null, sourceSansFamily, Room.getSp(0.1), 0, Room.getSp(20), null, null, 16645977);
      TextStyle sansLabelMedium = new TextStyle(0L, Room.getSp(12), semiBold, null, sourceSansFamily, Room.getSp(0.5), 0, Room.getSp(16), null, null, 16645977);
      TextStyle sansLabelSmall = new TextStyle(0L, Room.getSp(11), semiBold, null, sourceSansFamily, Room.getSp(0.5), 0, Room.getSp(16), null, null, 16645977);
      // Body rows go back to new FontWeight(400); bodyLarge here passes 16, 0.5 and 24, the same
      // values as its fenmenia counterpart.
      TextStyle sansBodyLarge = new TextStyle(0L, Room.getSp(16), new FontWeight(400), null, sourceSansFamily, Room.getSp(0.5), 0, Room.getSp(24), null, null, 16645977);
      TextStyle sansBodyMedium = new TextStyle(0L, Room.getSp(14), new FontWeight(400), null, sourceSansFamily, Room.getSp(0.25), 0, Room.getSp(20), null, null, 16645977);
      TextStyle sansBodySmall = new TextStyle(0L, Room.getSp(12), new FontWeight(400), null, sourceSansFamily, Room.getSp(0.4), 0, Room.getSp(16), null, null, 16645977);
      // The argument order matches the fenmenia Typography above, so the two themes map the same
      // slots to the same sizes and differ only in font family and the weights of the SemiBold
      // styles.
      sourceSans = new Typography(sansDisplayLarge, sansDisplayMedium, sansDisplaySmall, sansHeadlineLarge, sansHeadlineMedium, sansHeadlineSmall, sansTitleLarge, sansTitleMedium, sansTitleSmall, sansBodyLarge, sansBodyMedium, sansBodySmall, sansLabelLarge, sansLabelMedium, sansLabelSmall);
   }
}
