package unnamed

import androidx.annotation.Keep

/**
 * One subscription plan row: its id, the formatted price shown for it, and its billing period
 * (P1W, P1M or P1Y).
 */
@Keep
data class PriceItem(val id: String, var price: String, val billingPeriod: String) {
    /** Whether the row is the picked plan. */
    var selected: Boolean = false

    /** A plan row known by its name only, picked or not. */
    constructor(name: String, selected: Boolean) : this(name, "", "") {
        // Price and billing period stay empty. selected is not part of equals or hashCode.
        this.selected = selected
    }
}
