package de.fenmenia.nga.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.customer.BadgesState
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.customer.LoginState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The customer's login state and badge counts for a screen, unknown and zero until the repository answers.
 */
class CustomerViewModel(customerRepository: CustomerRepository) : ViewModel() {
    /**
     * Collection stops five seconds after the last subscriber leaves, so a configuration change
     * doesn't restart it.
     */
    val loginState: StateFlow<LoginState> = customerRepository.loginState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoginState.Unknown)

    val badges: StateFlow<BadgesState> = customerRepository.badges
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BadgesState(0, 0))
}
