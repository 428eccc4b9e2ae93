package unnamed

/** The subscription plans the subscription screen offers. */
enum class SubscriptionPeriod { WEEKLY, MONTHLY, YEARLY }
