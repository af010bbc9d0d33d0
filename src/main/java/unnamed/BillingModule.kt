package unnamed

import android.content.Context
import com.cysavio.securex.passwordmanager.R
import io.reactivex.rxjava3.core.Scheduler

/**
 * The store connection. Purchases are verified against the licensing key in
 * R.string.billing_licensing_public_key; while that is empty every purchase fails verification, so
 * nothing counts as paid.
 */
class BillingModule {

    fun provideBillingManager(context: Context, promoConfig: List<BillingItem>, uiScheduler: Scheduler): BillingManager =
            PurchaseManager(context, promoConfig, context.getString(R.string.billing_licensing_public_key), uiScheduler)
}
