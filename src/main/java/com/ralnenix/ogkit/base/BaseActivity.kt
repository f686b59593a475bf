/*
 * Base activity that applies the tenant's locale to its resources and lets content draw edge to
 * edge.
 */
package com.ralnenix.ogkit.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import org.koin.android.ext.android.get

abstract class BaseActivity : AppCompatActivity() {

    /**
     * This runs before onCreate, so every resource lookup goes through the wrapper with the tenant
     * locale. It is final so subclasses cannot skip it.
     */
    final override fun attachBaseContext(newBase: Context) {
        val tenant: Tenant = get<TenantRepositoryImpl>().tenant
        val context = LocaleContextWrapper(newBase).apply {
            setLocale(getLocale(tenant))
        }
        super.attachBaseContext(context)
    }

    final override fun getDelegate(): AppCompatDelegate {
        val retainedAppCompatDelegateProvider =
            get<DefaultAppCompatDelegateProvider>()
        return super.getDelegate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With false, content draws behind the system bars, and layouts must handle the insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

}
