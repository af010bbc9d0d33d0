/*
 * Immutable value holding a settings version, its creation time, an offer switch and two screen
 * configurations.
 */
package unnamed

import java.util.Date

data class RemoteSettings(
  val version: Int,
  val creationTime: Date,
  val limitedTimeOfferEnabled: Boolean,
  val remotePurchaseScreenSettings: PriceTrialTextSettings,
  val remoteSpecialOfferScreenSettings: SpecialOfferScreenSettings
)
