/*
 * Screen that helps the user let the app keep running in the background. initData finds the views,
 * makes the activity the click listener for three controls, shows either a status label or a
 * request button depending on whether this package is exempt from battery optimization, and fills
 * a text view with steps from RomUtils. The request button opens the system exemption dialog with
 * request code 22116, and onActivityResult checks the exemption again. A third control only
 * toggles a local flag and its icon.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_util.RomUtils

class QLivePushRightSetupActivity : QLiveBase2Activity(), OnClickListener {
    private var batteryOptimizeBtn: Button? = null
    private var batteryOptimizeStatusTv: TextView? = null

    private var ivOpenPushMessage: ImageView? = null
    /**
     * Starts true, so the first tap on the push message icon shows ic_close; the flag lives only
     * in this instance.
     */
    private var isOpen: Boolean = true

    /**
     * The label and the button are always shown opposite each other: exempt shows the label, not
     * exempt shows the button.
     */
    private fun updateBatteryOptimizeViews(isIgnoring: Boolean) {
        batteryOptimizeStatusTv?.apply {
            visibility = if (isIgnoring) View.VISIBLE else View.GONE
        }
        batteryOptimizeBtn?.apply {
            visibility = if (isIgnoring) View.GONE else View.VISIBLE
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        // If the power service is unavailable the result is false, so the request button is shown.
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager?
        return pm?.isIgnoringBatteryOptimizations(packageName) ?: false
    }

    override fun getContentLayout(): Int = R.layout.activity_push_right_setup


    override fun initData() {
        setBaseTitle(getString(R.string.PushAccessSetup))

        batteryOptimizeBtn = findViewById(R.id.battery_optimize_btn)
        ivOpenPushMessage = findViewById(R.id.iv_open_push_message)


        batteryOptimizeBtn?.setOnClickListener(this)
        findViewById<View>(R.id.background_running_access_btn).setOnClickListener(this)
        ivOpenPushMessage?.setOnClickListener(this)

        batteryOptimizeStatusTv = findViewById(R.id.battery_optimize_status_tv)
        // Must run after both views are found, or the ?.apply calls do nothing and neither view
        // changes.
        updateBatteryOptimizeViews(isIgnoringBatteryOptimizations())

        (findViewById<View>(R.id.background_running_steps_tv) as TextView).text =
                RomUtils.getBackgroundAccessSetupSteps()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 22116: request code used when asking to ignore battery optimizations
        if (resultCode == Activity.RESULT_OK && requestCode == 22116) {
            // Even after RESULT_OK the exemption may still be missing, in which case the dialog is
            // opened again.
            if (!isIgnoringBatteryOptimizations()) {
                requestIgnoreBatteryOptimizations()
            } else {
                batteryOptimizeStatusTv?.apply { visibility = View.VISIBLE }
                batteryOptimizeBtn?.apply { visibility = View.GONE }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.battery_optimize_btn -> {
                // Tapping while already exempt does nothing.
                if (!isIgnoringBatteryOptimizations()) requestIgnoreBatteryOptimizations()
            }
            R.id.background_running_access_btn -> RomUtils.skipHandlingBackgroundAccess(this)
            R.id.iv_open_push_message -> {
                if (isOpen) {
                    ivOpenPushMessage?.setBackgroundResource(R.mipmap.ic_close)
                } else {
                    ivOpenPushMessage?.setBackgroundResource(R.mipmap.ic_open)
                }

                // Flipped after the icon is chosen: true shows ic_close, then becomes false.
                isOpen = !isOpen
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations() {
        // Failures to start the dialog are printed and swallowed, leaving the views unchanged.
        try {
            @SuppressLint("BatteryLife") val intent =
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The package URI names this app as the one to exempt.
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, 22116)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
