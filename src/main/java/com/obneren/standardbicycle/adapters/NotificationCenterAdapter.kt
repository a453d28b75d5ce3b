/*
 * Fills item_message rows from NotificationBen items through BaseBindingAdapter. Each row gets the
 * bound item, a click callback carrying its position, and its push time formatted as a date.
 */
package com.obneren.standardbicycle.adapters

import android.content.Context
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.NotificationBen
import com.obneren.standardbicycle.databinding.ItemMessageBinding
import java.text.SimpleDateFormat

class NotificationCenterAdapter(context: Context, val callback: (position: Int, item: NotificationBen) -> Unit) :
    BaseBindingAdapter<NotificationBen, ItemMessageBinding>(context) {

    override fun onBindItem(binding: ItemMessageBinding?, item: NotificationBen?, position: Int) {
        binding?.notificationBen = item
        // The position passed to the callback is the one captured when the row was bound.
        binding?.root?.setOnClickListener { callback.invoke(position, item!!) }
        binding?.time?.text = getTimes(item?.pushedTime!!)
    }
    /**
     * date must be epoch milliseconds written as digits, otherwise toLong throws. The result uses
     * the device's default time zone; for example, "0" gives "1970-01-01 00:00" under UTC.
     */
    public   fun getTimes( date : String):String? {

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

        return format.format(date.toLong())
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_message
}
