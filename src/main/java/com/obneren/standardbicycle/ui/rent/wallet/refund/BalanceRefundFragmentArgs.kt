/*
 * Converts the balance refund screen's two navigation arguments to and from a Bundle under the
 * keys "money" and "cardNo". A Bundle written by toBundle always reads back through fromBundle to
 * an equal object.
 */
package com.obneren.standardbicycle.ui.rent.wallet.refund

import android.os.Bundle

import androidx.navigation.NavArgs

data class BalanceRefundFragmentArgs(
  val money: String = "0.00",
  val cardNo: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("money", this.money)
    result.putString("cardNo", this.cardNo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BalanceRefundFragmentArgs {
      bundle.setClassLoader(BalanceRefundFragmentArgs::class.java.classLoader)
      val __money : String
      if (bundle.containsKey("money")) {
        __money = bundle.getString("money") ?: 
            throw IllegalArgumentException("Argument \"money\" is marked as non-null but was passed a null value.")
      } else {
        // Money falls back to "0.00" only when the key is absent. A key that is present with a
        // null value throws instead.
        __money = "0.00"
      }
      val __cardNo : String
      if (bundle.containsKey("cardNo")) {
        __cardNo = bundle.getString("cardNo") ?: 
            throw IllegalArgumentException("Argument \"cardNo\" is marked as non-null but was passed a null value.")
      } else {
        // cardNo has no default, so a Bundle without it cannot produce arguments.
        throw IllegalArgumentException("Required argument \"cardNo\" is missing and does not have an android:defaultValue")
      }
      return BalanceRefundFragmentArgs(__money, __cardNo)
    }
  }
}
