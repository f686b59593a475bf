/*
 * Loads coupons from the repository's remote source and renders them as a scrolling column of
 * cards, either on its own for a bottom sheet or inside a themed Scaffold. Both entry points
 * resolve CouponRepository from the current Koin scope, fetch the list once in a LaunchedEffect
 * and keep it in remembered state that CouponList reads, so the list recomposes when the fetch
 * completes. Any result other than Either.Success leaves the list empty, so loading and failure
 * both show the empty-state text. Each card copies its coupon code to the clipboard when its code
 * section is clicked.
 */
package de.fenmenia.nga.engagementUI.ui.couponStore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import de.fenmenia.nga.engagementAPI.Coupon
import de.fenmenia.nga.engagementAPI.CouponRepository
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import org.koin.compose.currentKoinScope

@Composable
fun CouponBottomSheetContent(
) {
    val koinScope = currentKoinScope()
    // Keyed on the scope, so the repository is looked up again only if a different Koin scope is
    // provided.
    val repository = remember(koinScope) { koinScope.get<CouponRepository>() }

    val coupons = remember { mutableStateOf(emptyList<Coupon>()) }

    // Fetch the coupons from the backend and show them to the user
    LaunchedEffect(Unit) {
        // The Unit key runs this fetch once while the composable stays in composition;
        // recomposition does not refetch, and leaving composition cancels it. A failed call keeps
        // the current, initially empty, list.
        val result = repository.couponRetrofitSource.getAll()

        (result as? Either.Success<List<Coupon>>)?.let { success ->
            coupons.value = success.value
        }
    }

    // Zero padding is passed because nothing supplies insets here, unlike the Scaffold in
    // CouponScreen.
    CouponList(
        it = PaddingValues(0.dp),
        coupons = coupons.value
    )
}

@Composable
fun CouponItem(coupon: Coupon) {
    // The context is read during composition because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val currentContext = LocalContext.current

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every card shows the same fixed header image rather than one taken from the coupon.
            ImageHeaderSection(imageUrl = "https://cdn.shop.example/media/catalog/product/coupon.jpg")

            CouponHeadingSection(coupon.title)

            CouponDescriptionSection(coupon.description)

            // Coupon Code Section
            CouponCodeSection(coupon.code) {
                copyTextToClipboard(currentContext, coupon.code)
            }
        }
    }
}

@Composable
fun CouponList(
    it: PaddingValues,
    coupons: List<Coupon>
) {
    // The first padding applies the caller's insets outside the scroll area. The horizontal 16dp
    // after verticalScroll pads the scrolled content itself.
    Column(
        modifier = Modifier
            .padding(it)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This text shows both before the fetch finishes and after it fails, since both leave the
        // list empty.
        if (coupons.isEmpty()) {
            Text(
                text = "No coupons available.",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            coupons.forEach { coupon ->
                CouponItem(coupon)
            }
        }
    }
}

@Composable
fun CouponScreen() {
    val catalogScope = LocalCatalogScope.current
    val koinScope = currentKoinScope()
    val repository = remember(koinScope) { koinScope.get<CouponRepository>() }

    val coupons = remember { mutableStateOf(emptyList<Coupon>()) }

    // Fetch the coupons from the backend and show them to the user
    LaunchedEffect(Unit) {
        val result = repository.couponRetrofitSource.getAll()

        (result as? Either.Success<List<Coupon>>)?.let { success ->
            coupons.value = success.value
        }
    }

    FenmeniaTheme {
        // The Scaffold's content padding is passed on to CouponList as its outer padding.
        Scaffold { values: PaddingValues ->
            CouponList(
                it = values,
                coupons = coupons.value
            )
        }
    }
}
