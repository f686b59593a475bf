/*
 * Holds the bodies of many one-argument lambdas over a single MutableState and runs the body
 * chosen by classId. The constructor fixes both fields, and each invoke call casts its argument to
 * the type its branch expects, so a mismatched argument fails with a ClassCastException. Branches
 * handle focus states, layout coordinates, text layout results, draw scopes, web views and library
 * entries. Most of them write the argument, or a value derived from it, into the state and return
 * Unit, but case 2 returns a Float, case 5 a new object, and case 12 a Boolean.
 */
package com.ralnenix.ogkit.ui.util;

import android.os.IBinder;
import android.text.Layout;
import android.view.inputmethod.InputMethodManager;
import androidx.activity.compose.ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2;
import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.TextSubstitutionValue;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.ParagraphKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.android.TextLayout_androidKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.datastore.core.AtomicInt;
import androidx.navigation.NavArgsLazy;
import androidx.room.Room;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.entity.License;
import com.ralnenix.ogkit.web.ui.WebScreenKt;
import com.ralnenix.ogkit.web.webview.OGKitWebView;
import de.fenmenia.nga.engagementUI.ui.CelebrationOverlayKt$ConfettiEffect$ConfettiPiece;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

/** Several lambda bodies sharing one class; {@code classId} selects the body that runs. */
public final class ModifierKtExternalSyntheticLambda0 implements Function1<Object, Object> {
    /**
     * A value with no case of its own, such as a negative number or one above 18, falls to the
     * default branch, which stores the argument as a Boolean.
     */
    public final int classId;
    /**
     * May be null, but only case 4 checks for that; every other branch reads or writes it
     * directly.
     */
    public final MutableState state;

    public ModifierKtExternalSyntheticLambda0(MutableState state, int i) {
        this.classId = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return Unit.INSTANCE;
            // The state holds a function that receives the Float argument. Its result is ignored
            // here, whereas case 2 returns that result as a Float.
            case 1:
                ((Function1) this.state.getValue()).invoke(Float.valueOf(((Float) obj).floatValue()));
                return Unit.INSTANCE;
            case 2:
                return Float.valueOf(((Number) ((Function1) this.state.getValue()).invoke(Float.valueOf(((Float) obj).floatValue()))).floatValue());
            case 3:
                TextSubstitutionValue textSubstitutionValue = (TextSubstitutionValue) obj;
                // Stores the substituted text while the substitution is shown and the original
                // text otherwise.
                this.state.setValue(textSubstitutionValue.isShowingSubstitution ? textSubstitutionValue.substitution : textSubstitutionValue.original);
                return Unit.INSTANCE;
            case 4:
                if (this.state != null) {
                    // Unlike every other branch, this one does nothing when no state was given.
                    this.state.setValue((List) obj);
                }
                return Unit.INSTANCE;
            case 5:
                return new ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2(7, this.state);
            case 6:
                ((Function1) this.state.getValue()).invoke((Offset) obj);
                return Unit.INSTANCE;
            case 7:
                // Cases 7, 8, 9 and 11 all store the layout coordinates they receive.
                this.state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue((Selection) obj);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            case 12:
                Library library = (Library) obj;
                // Only the first license is examined, and an empty license list gives null here,
                // so the branch returns false.
                License license = (License) CollectionsKt.firstOrNull(library.licenses);
                String str = license != null ? license.licenseContent : null;
                if (str != null) {
                    String replace = str.replace("\n", "<br />");
                    // Blankness is tested after the replacement, so content made only of newlines,
                    // such as "\n", becomes "<br />" and passes, while content of only spaces
                    // fails.
                    if (!StringsKt.isBlank(replace)) {
                        // The state changes only on success, and a false result leaves it as it
                        // was.
                        this.state.setValue(library);
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            case 13:
                TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
                MultiParagraph multiParagraph = textLayoutResult.multiParagraph;
                int lineCount = multiParagraph.lineCount;
                // This is the index of the last laid-out line, for example 2 when the text takes
                // three lines.
                int lastLineIndex = lineCount - 1;
                multiParagraph.requireLineIndexInRange(lastLineIndex);
                ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
                // findParagraphByLineIndex picks the paragraph that holds that line, and that
                // paragraph's platform Layout is then asked whether the line was cut off.
                Layout layout = ((ParagraphInfo) paragraphInfoList.get(ParagraphKt.findParagraphByLineIndex(paragraphInfoList, lastLineIndex))).paragraph.layout.layout;
                ThreadLocal sharedCanvas = TextLayout_androidKt.SharedTextAndroidCanvas;
                if (layout.getEllipsisCount(lastLineIndex) <= 0) {
                    return Unit.INSTANCE;
                }
                // The last line is ellipsized: shrink the font size by 10%
                long packedValue = ((TextUnit) this.state.getValue()).packedValue;
                Room.checkArithmetic__R2X_6o(packedValue);
                // For example, 16sp becomes 14.4sp. The masked high bits of the old packed value
                // carry into the new one, so only the number shrinks. Each later call that still
                // finds an ellipsis shrinks it by another 10%.
                this.state.setValue(new TextUnit(Room.pack(TextUnit.getValue_impl(packedValue) * 0.9f, 0xff00000000L & packedValue)));
                return Unit.INSTANCE;
            case 14:
                DrawScope drawScope = (DrawScope) obj;
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    // White outer and black inner outline drawn just outside the bounds
                    float strokeDp = 2;
                    float strokePx = drawScope.toPx_0680j_4(strokeDp);
                    // At a density of 2, strokePx is 4, so the rectangle starts at (-4, -4) and
                    // grows by 8 pixels in each dimension.
                    float inset = -strokePx;
                    // Raw float bits are packed with x in the high 32 bits and y in the low 32
                    // bits, the same layout that is read back from the size below.
                    long outlineOffset = (long) Float.floatToRawIntBits(inset) << 32 | Float.floatToRawIntBits(inset) & 0xffffffffL;
                    // At a density of 2 the white stroke is 8 pixels wide against 4 for the black
                    // one, and black is drawn second, so it lies on top of the white.
                    float outlineStroke = strokePx * strokeDp;
                    // Width comes from the high 32 bits of the packed size, and height, on the
                    // next line, comes from the low 32 bits.
                    float outlineWidth = Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() >> 32)) + outlineStroke;
                    float outlineHeight = Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() & 0xffffffffL)) + outlineStroke;
                    DrawScope.drawRect_n_J9OG0$default(drawScope, Color.White, outlineOffset, Size.copy_xjbvk4A(outlineWidth, outlineHeight), 0.0f, new Stroke(outlineStroke, 0.0f, 0, 0, 30), null, 104);
                    DrawScope.drawRect_n_J9OG0$default(drawScope, Color.Black, outlineOffset, Size.copy_xjbvk4A(outlineWidth, outlineHeight), 0.0f, new Stroke(strokePx, 0.0f, 0, 0, 30), null, 104);
                }
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return Unit.INSTANCE;
            case 16:
                // The view's hashCode is both the value stored in the state and the key in
                // webViewCache.
                OGKitWebView view = (OGKitWebView) obj;
                int hashCode = view.hashCode();
                this.state.setValue(Integer.valueOf(hashCode));
                // A WeakReference does not keep the view from being garbage-collected, so a later
                // cache lookup can come back empty.
                WebScreenKt.webViewCache.put(hashCode, new WeakReference<>(view));
                return Unit.INSTANCE;
            case 17:
                OGKitWebView webView = (OGKitWebView) this.state.getValue();
                if (webView != null) {
                    webView.clearFocus();
                    IBinder windowToken = webView.getWindowToken();
                    // A view that is not attached to a window has no token, so the keyboard-hiding
                    // step is skipped.
                    if (windowToken != null) {
                        InputMethodManager inputMethodManager = webView.getContext().getSystemService(InputMethodManager.class);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                        }
                    }
                    // Every coroutine job listed on the view is cancelled, with no cause given.
                    Iterator it = webView.jobs.iterator();
                    while (it.hasNext()) {
                        ((Job) it.next()).cancel(null);
                    }
                }
                // The state is cleared even when it already held no view.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                DrawScope canvasScope = (DrawScope) obj;
                // The state is read as an iterable of pieces, and every piece is visited on each
                // draw.
                for (CelebrationOverlayKt$ConfettiEffect$ConfettiPiece piece : (Iterable<CelebrationOverlayKt$ConfettiEffect$ConfettiPiece>) this.state.getValue()) {
                    // Pieces that have fallen past the bottom are not drawn
                    if (piece.y < 1.1f) {
                        float rotation = piece.rotation;
                        // The rotation turns around the canvas center, not around the piece's own
                        // position.
                        long center = canvasScope.getCenter_F1C5BW0();
                        NavArgsLazy drawContext = canvasScope.getDrawContext();
                        long previousSize = drawContext.getSize_NH_jbRc();
                        // The canvas is saved before rotating, and the finally block below runs
                        // whether or not the drawing throws.
                        drawContext.getCanvas().save();
                        try {
                            ((AtomicInt) drawContext.navArgsClass).rotate_Uv8p0NA(rotation, center);
                            long color = piece.color;
                            // Piece coordinates are fractions of the canvas. An x of 0.25 on a
                            // 400-pixel-wide canvas puts the top-left corner at 100, and a y of
                            // 1.05 is still drawn, since the cutoff is 1.1.
                            float x = piece.x * Float.intBitsToFloat((int) (canvasScope.getSize_NH_jbRc() >> 32));
                            float y = piece.y * Float.intBitsToFloat((int) (canvasScope.getSize_NH_jbRc() & 0xffffffffL));
                            // The same size fills both halves of the packed size below, so each
                            // piece is drawn as a square.
                            float size = piece.size;
                            DrawScope.drawRect_n_J9OG0$default(canvasScope, color,
                                    (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL,
                                    (long) Float.floatToRawIntBits(size) << 32 | Float.floatToRawIntBits(size) & 0xffffffffL,
                                    0.0f, null, null, 120);
                        } finally {
                            IntIntPair$$ExternalSyntheticOutline0.m(drawContext, previousSize);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                this.state.setValue((Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
