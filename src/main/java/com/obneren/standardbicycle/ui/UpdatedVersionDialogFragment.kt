/*
 * Builds the upgrade alert from the UpgradeInfo found in the arguments. The title shows the
 * version, the message shows the content text, and the positive button opens downloadUrl. Only an
 * isForce of 1 removes the negative button and turns off cancelling.
 */
package com.obneren.standardbicycle.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obneren.standardbicycle.data.reqandresp.rent.UpgradeInfo

/**
 * 版本更新提示。参数 "ben" 为 UpgradeInfo；强制更新（isForce 为 1）时不能取消。
 */
class UpdatedVersionDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments or a missing key give null here; the title and message then fall back
        // to empty text, force is false and the button does nothing.
        val upgradeInfo = arguments?.getSerializable("ben") as UpgradeInfo?
        val force = upgradeInfo?.isForce == 1
        isCancelable = !force
        val builder = AlertDialog.Builder(requireContext())
            .setTitle("发现新版本 ${upgradeInfo?.appVersion ?: ""}")
            .setMessage(upgradeInfo?.content ?: "")
            // The download is handed to whatever app opens the address.
            .setPositiveButton("立即更新") { _, _ ->
                upgradeInfo?.downloadUrl?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
        if (!force) {
            builder.setNegativeButton("以后再说", null)
        }
        return builder.create()
    }
}
