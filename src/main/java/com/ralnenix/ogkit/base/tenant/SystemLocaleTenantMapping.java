package com.ralnenix.ogkit.base.tenant;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Iterator;
import java.util.Locale;

/**
 * Picks a tenant by walking the device locale list in preference order.
 */
public final class SystemLocaleTenantMapping {

    public final Context context;
    public final AssetsFilesTenantsProvider tenantsProvider;

    public SystemLocaleTenantMapping(Context androidContext, AssetsFilesTenantsProvider assetsFilesTenantsProvider) {

        context = androidContext;
        tenantsProvider = assetsFilesTenantsProvider;
    }

    public Tenant findTenantFromSystemLocale() {

        // Locales come from the resource configuration, so the user's ranked system languages
        // decide the match.
        LocaleListCompat locales = ConfigurationCompat.getLocales(context.getResources().getConfiguration());
        int size = locales.size();
        // Outer loop keeps locale priority: the first locale with any matching tenant wins, even
        // if a later locale matches an earlier tenant.
        for (int i = 0; i < size; i++) {
            Locale locale = locales.get(i);
            // Null entries are skipped rather than ending the search.
            if (locale == null) {
                continue;
            }

            // first tenant that supports this system locale
            Tenant tenant = null;
            // The tenant list is fetched again for each locale; the first tenant in list order
            // that contains the locale is chosen.
            Iterator iterator = tenantsProvider.getTenants().iterator();
            while (iterator.hasNext()) {
                Tenant candidate = (Tenant) iterator.next();
                // Matching uses Locale.equals, so language, country and variant must all agree;
                // "de" does not match "de-DE".
                if (candidate.getLocales().contains(locale)) {
                    tenant = candidate;
                    break;
                }
            }
            if (tenant != null) {
                return tenant;
            }
        }

        // Null when no locale matches any tenant, including an empty locale list; callers must
        // handle it.
        return null;
    }

    /**
     * The first tenant, in list order, supporting the most preferred of the given locales that any
     * tenant supports; null if none does.
     */
    public Tenant systemLocale2Tenant(SystemLocale systemLocale) {
        for (Locale locale : systemLocale.getLocales()) {
            for (Tenant tenant : tenantsProvider.getTenants()) {
                if (tenant.getLocales().contains(locale)) {
                    return tenant;
                }
            }
        }
        return null;
    }

    /**
     * The id of the tenant for the system locale, else of the default tenant.
     */
    public String getDefaultTenantId() {
        Tenant tenant = findTenantFromSystemLocale();
        return (tenant != null ? tenant : tenantsProvider.getDefaultTenant()).getIdentifier();
    }
}
