package app.modules.reward.util.money

import java.util.Locale

/** Formats an amount in fen as yuan with two decimals: 345 gives "3.45". */
object MoneyFormatter {
    @JvmStatic
    fun format(amount: Int): String = String.format(Locale.US, "%.2f", amount / 100.0)
}
