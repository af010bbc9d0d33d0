/*
 * Builds subscription, promo, purchase and trial presenters, passing their dependencies through.
 * The promote screen gets three onboarding pages built from string and drawable resources. The
 * promo presenter is fixed to SubscriptionProducts.halfYearPromo. Presenters with non-null
 * constructors get their arguments through !!, while the purchase and trial presenters take the
 * nullable values as given.
 */
package unnamed

import android.content.Context
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter
import com.cysavio.securex.passwordmanager.R
import com.cysavio.securex.ui.purchase.PurchasePresenter
import com.cysavio.securex.ui.purchase.trial_offer.TrialNotificationPresenter
import io.reactivex.rxjava3.core.Scheduler

class PresenterFactory {

    fun createPromoteScreenPresenter(
        context: Context,
        subscriptionInteractor: SubscriptionInteractor?
    ): PromoteScreenPresenter {
        // One background drawable is shared by all three pages.
        val bgId = R.drawable.bg_promote_bg_sx

        // Pages appear in this list order: the onboard_4 card page, then synchronization, then
        // onboard_2; each page's last three numbers go to TitleImageData unchanged.
        val onboard = listOf(
            TitleImageData(
                context.getString(R.string.onboard_4_title),
                context.getString(R.string.onboard_4_body),
                R.drawable.ic_promote_top_card_3,
                R.drawable.ic_promote_bottom_card_3,
                bgId,
                R.drawable.bg_promote_card_3,
                android.graphics.Color.BLACK,
                213,
                256,
                10
            ),

            TitleImageData(
                context.getString(R.string.synchronization_title),
                context.getString(R.string.onboard_3_body),
                R.drawable.ic_promote_top_sx_3,
                R.drawable.ic_promote_bottom_sx_3,
                bgId,
                R.drawable.bg_promote_sx_3,
                android.graphics.Color.BLACK,
                288,
                175,
                39
            ),

            TitleImageData(
                context.getString(R.string.onboard_2_title),
                context.getString(R.string.onboard_2_body),
                R.drawable.ic_promote_top_sx_2,
                R.drawable.ic_promote_bottom_sx_2,
                bgId,
                R.drawable.bg_promote_sx_2,
                android.graphics.Color.BLACK,
                267,
                275,
                0
            )
        )

        // A null subscriptionInteractor throws NullPointerException here, after the pages are
        // built; the context is used only for strings.
        return PromoteScreenPresenter(onboard, subscriptionInteractor!!)
    }

    fun createPromoPresenter(
        subscriptionInteractor: SubscriptionInteractor?,
        remoteSettingsInteractor: RemoteControlSync?,
        analytics: Analytics?,
        uiScheduler: Scheduler?,
        errorParser: ErrorParser?
    ): PromoScreenPresenter2 {
        // Every argument must be non-null; the first null reached by !! throws, in parameter
        // order.
        return PromoScreenPresenter2(
            subscriptionInteractor!!,
            SubscriptionProducts.halfYearPromo,
            remoteSettingsInteractor!!,
            analytics!!,
            uiScheduler!!,
            errorParser!!
        )
    }

    fun createPurchasePresenter(
        subscriptionInteractor: SubscriptionInteractor?,
        uiScheduler: Scheduler?,
        errorParser: ErrorParser?,
        offerNotificationInteractor: OfferNotificationInteractor?,
        remoteSettingsInteractor: RemoteControlSync?
    ): PurchasePresenter {
        // Passed on unchecked, nulls included; handling of null is up to PurchasePresenter.
        return PurchasePresenter(
            subscriptionInteractor,
            uiScheduler,
            errorParser,
            offerNotificationInteractor,
            remoteSettingsInteractor
        )
    }

    fun createTrialNotificationPresenter(
        subscriptionInteractor: SubscriptionInteractor?,
        uiScheduler: Scheduler?,
        errorParser: ErrorParser?
    ): TrialNotificationPresenter {
        // Same as above: the nullable arguments are passed straight through.
        return TrialNotificationPresenter(
            subscriptionInteractor, uiScheduler, errorParser
        )
    }
}
