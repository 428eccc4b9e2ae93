/*
 * Fills the subscription screen's three plans with store prices and starts two price-loading
 * coroutines.
 */
package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Extension function: Apply processed prices into UI */
internal suspend fun SubscriptionActivity.applyPrices(data: PriceResult) {
    val map = data.prices
    productDetailsMap = map

    // The map is stored before this check, so an empty or null result still replaces the old map
    // but leaves plan prices and labels untouched.
    if (map == null || map.isEmpty()) return

    // Weekly
    val wPrice = SubscriptionActivity.getPriceText(this, "phone_cleaner_weekly_subscription", "P1W")
    // Plan slots 0, 1 and 2 hold weekly, monthly and yearly, so the list needs at least three
    // entries.
    planList[0].price = wPrice
    binding.weeklyPriceText.text = wPrice

    // Monthly
    val mPrice = SubscriptionActivity.getPriceText(this, "phone_cleaner_monthly_subscription", "P1M")
    planList[1].price = mPrice
    binding.monthlyPriceText.text = mPrice

    // Yearly
    val yPrice = SubscriptionActivity.getPriceText(this, "phone_cleaner_yearly_subscription", "P1Y")
    planList[2].price = yPrice
    binding.yearlyPriceText.text = yPrice
}

/** Extension function: Attach all loaders, each on its own coroutine */
fun CoroutineScope.launchPriceTasks(activity: SubscriptionActivity) {
    launch { priceLoadTask(activity, 0) }
    launch { priceLoadTask(activity, 1) }
}
