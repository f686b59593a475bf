/*
 * Turns a URL into a screen title. The default mapping is tried first; when it finds nothing,
 * search URLs yield their query text and three exact paths yield fixed string resources.
 * Configuration is read from the StateFlows on every call, so changed values apply to the next URL
 * without rebuilding the mapping. Any other URL gives null.
 */
package de.fenmenia.nga.web;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.net.UrlQuerySanitizer;

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration;
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig;
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration;
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping;

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.StateFlow;

import pl.fenmenia.R;

/**
 * Maps Fenmenia URLs to screen titles, falling back from the default mapping to search, wishlist,
 * cart and imprint rules.
 */
public final class FenmeniaUrlToTitleMapping extends DefaultUrlToTitleMapping {

    public final Context context;
    public final StateFlow<BaseUrlFeatureConfiguration> baseUrl;
    public final StateFlow<MyFenmeniaUrlsFeatureConfig> myFenmeniaUrlsFeatureConfig;
    public final StateFlow<UrlMappingFeatureConfig> urlMappingFeatureConfig;
    public final StateFlow<SearchFeatureConfiguration> searchFeatureConfig;

    public FenmeniaUrlToTitleMapping(Context context,
                                     StateFlow<BaseUrlFeatureConfiguration> baseUrl,
                                     StateFlow<MyFenmeniaUrlsFeatureConfig> myFenmeniaUrlsFeatureConfig,
                                     StateFlow<UrlMappingFeatureConfig> urlMappingFeatureConfig,
                                     StateFlow<SearchFeatureConfiguration> searchFeatureConfig) {
        super(baseUrl);
        this.context = context;
        this.baseUrl = baseUrl;
        this.myFenmeniaUrlsFeatureConfig = myFenmeniaUrlsFeatureConfig;
        this.urlMappingFeatureConfig = urlMappingFeatureConfig;
        this.searchFeatureConfig = searchFeatureConfig;
    }

    @Override
    public final String mapUrlToTitle(String url) {
        try {
            // Takes the text after the first occurrence of the web base URL, or the whole url when
            // the base is absent. For example, base "B" and url "B/wishlist" give "/wishlist",
            // which the exact-match checks below compare against.
            String path = StringsKt.substringAfter(url, this.baseUrl.getValue().getWeb(), url);
            Resources res = this.context.getResources();
            // The default mapping wins, and the rules below run only when it returns null.
            String result = super.mapUrlToTitle(url);
            if (result != null) {
                return result;
            }
            // Both prefix tests are case-sensitive. A path under the search URL, or under the
            // optional suggest/history URL, skips to the query parsing below; any other path must
            // match one of three configured paths exactly.
            if (!StringsKt.startsWith(path, this.searchFeatureConfig.getValue().getUrl(), false)) {
                String urlForSuggestAndHistory = this.searchFeatureConfig.getValue().getUrlForSuggestAndHistory();
                // A null suggest/history URL counts as no match, so only the main search URL can
                // send a path to query parsing.
                if (urlForSuggestAndHistory == null || !StringsKt.startsWith(path, urlForSuggestAndHistory, false)) {
                    if (path.equals(this.urlMappingFeatureConfig.getValue().getWishList())) {
                        return res.getString(R.string.wishlist_title);
                    }
                    if (path.equals(this.urlMappingFeatureConfig.getValue().getBasket())) {
                        return res.getString(R.string.cart_title);
                    }
                    if (path.equals(this.myFenmeniaUrlsFeatureConfig.getValue().getImprint())) {
                        return res.getString(R.string.legal_imprint_title);
                    }
                    // Paths matching none of the three yield null, so callers get no title.
                    return null;
                }
            }
            // Search URLs: the title is the search query parameter
            UrlQuerySanitizer sqs = new UrlQuerySanitizer() {
                // Each value is decoded once, as UTF-8, after the query is split, so an encoded
                // ampersand, equals or percent sign stays part of it; '+' stands for a space.
                @Override
                public String unescape(String string) {
                    return Uri.decode(string.replace('+', ' '));
                }
            };
            sqs.registerParameter("qu", new UrlQuerySanitizer.IllegalCharacterValueSanitizer(2047));
            // Parses the full url rather than the stripped path, so the query string is read as
            // received.
            sqs.parseUrl(url);
            // Only "qu" is registered, so every other parameter is ignored. Returns null when the
            // URL has no qu parameter, and by default a repeated qu keeps its last value.
            return sqs.getValue("qu");
        } catch (Throwable undeclared$) {
            // Checked exceptions are rethrown unchanged without being declared.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast lets any Throwable pass as T without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow$(...), though the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
