/*
 * Fetches customer data through the session repository's API and returns one nested part of each
 * response.
 */
package de.fenmenia.nga.customer

import com.ralnenix.ogkit.network.SessionRepository

class CustomerRetrofitDatasource(
    val sessionRepository: SessionRepository
) {

    /**
     * Requests the whole customer feed but returns only its badges part, which may be null.
     */
    suspend fun getBadgesResource(): CustomerBadgesResource? {
        val customerFeedDto: CustomerFeedsResource =
            sessionRepository.getApi(CustomerApi::class.java).getCustomerFeedResource()

        return customerFeedDto.customerBadgesResource
    }

    /**
     * Unwraps the login resource from the customer response; the result may be null.
     */
    suspend fun getCustomer(): CustomerLoginResource? {
        val customerDto: CustomerDataResource =
            sessionRepository.getApi(CustomerApi::class.java).getCustomerResource()

        return customerDto.customerLoginResource
    }
}
