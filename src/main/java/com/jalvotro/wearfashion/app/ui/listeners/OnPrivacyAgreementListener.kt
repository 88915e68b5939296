/*
 * Two callbacks, one for accepting and one for cancelling a privacy agreement.
 */
package com.jalvotro.wearfashion.app.ui.listeners

interface OnPrivacyAgreementListener {
    fun onPrivacyAgreementOk()

    fun onPrivacyAgreementCancel()
}
