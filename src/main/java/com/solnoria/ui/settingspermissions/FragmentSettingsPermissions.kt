/*
 * Shows a settings screen that lists permission and system-status rows (Bluetooth, location,
 * location accuracy, battery optimization, notifications, power save mode, data) in a ListView,
 * each with a granted or denied light. onViewCreated binds the layout, resolves the Bluetooth and
 * location managers from serviceScope, sets up the toolbar and then builds the rows, so the
 * managers are assigned before any row callback can use them. Each row gets a callback that calls
 * notifyDataSetChanged, which makes the inner adapter ask every row again for its name,
 * description, enabled and granted state. A resume observer on the view lifecycle triggers the
 * same refresh.
 */
package com.solnoria.ui.settingspermissions

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

import com.solnoria.R
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.databinding.FragmentSettingsPermissionsBinding
import com.solnoria.databinding.ToolbarNewBinding
import com.solnoria.ext.ctx
import com.solnoria.ext.serviceScope
import com.solnoria.location.LocationManager
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.Preferences
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.OnSingleItemClickListener

import org.koin.android.ext.android.getKoin

class FragmentSettingsPermissions : Fragment(R.layout.fragment_settings_permissions),
    ScreenViewTracker by Tracker {

    /**
     * Assigned in onViewCreated; a row callback reading these before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var locationManager: LocationManager
    /**
     * Used only by the Bluetooth row callback, to check the permission before restarting the scan.
     */
    val permissionManager = PermissionManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSettingsPermissionsBinding.bind(view)

        // Must run before initPermissions, because the Bluetooth and battery optimization
        // callbacks read these fields.
        bluetoothManager = serviceScope.get()
        locationManager = serviceScope.get()

        val toolbarBinding = binding.settingsPermissionsToolbar
        setupToolbar(toolbarBinding)

        val listView = binding.listViewPermissions
        initPermissions(listView)

        // Both observers come from the Tracker delegate and take this fragment as their lifecycle
        // owner.
        startScreenViewObserver("FragmentSettingsPermissions", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private fun setupToolbar(toolbarBinding: ToolbarNewBinding) {
        toolbarBinding.tvToolbarTitle.text = getString(R.string.permissions)

        // Navigation only pops the back stack; it passes no result to the previous screen.
        toolbarBinding.root.setNavigationOnSingleClickListener {
            findNavController().popBackStack()
        }
        (requireActivity() as? AppCompatActivity)?.setSupportActionBar(null)
    }

    private fun initPermissions(listView: ListView) {
        // Starts empty and is passed to the adapter at once. ArrayAdapter keeps this list as its
        // backing data, so the rows added below show up without building a new adapter.
        val permissions = mutableListOf<Permission>()

        val listViewAdapter = ListViewAdapter(permissions)
        listView.adapter = listViewAdapter

        // Taps on rows whose enabled check fails are ignored, so onClick runs only for rows the
        // adapter drew as enabled.
        listView.onItemClickListener = OnSingleItemClickListener { parent, _, position, _ ->
            val permission = parent.adapter.getItem(position) as Permission
            if (permission.enabled(listView.context)) {
                permission.onClick(listView.context)
            }
        }

        // Bluetooth permission (Android 12+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Some rows exist only on newer APIs, so the row count changes: API 33 and up gives 9
            // rows, API 31 or 32 gives 8, and anything older gives 7. Code must not rely on a
            // fixed position for a row.
            permissions.add(
                PermissionBluetooth(
                    this@FragmentSettingsPermissions,
                    getString(R.string.permission_bluetooth_text)
                ) {
                    listViewAdapter.notifyDataSetChanged()
                    // The scan restarts only once the permission check passes, so a denied request
                    // just redraws the list.
                    if (permissionManager.hasBluetoothPermissions(requireContext())) {
                        bluetoothManager.restartScan()
                    }
                }
            )
        }
        permissions.add(
            StatusBluetooth(
                this@FragmentSettingsPermissions,
                getString(R.string.bluetooth_enabled_information)
            ) {
                listViewAdapter.notifyDataSetChanged()
            }
        )

        // Location permission
        permissions.add(
            PermissionLocation(
                this@FragmentSettingsPermissions,
                getString(R.string.location_background_description)
            ) {
                listViewAdapter.notifyDataSetChanged()
            }
        )
        permissions.add(
            StatusLocation(
                this@FragmentSettingsPermissions,
                getString(R.string.location_service_information)
            ) {
                listViewAdapter.notifyDataSetChanged()
            }
        )
        // Preferences comes from the application's Koin container, and lastKnownLocation is read
        // once here, when the list is built.
        val preferences = (requireContext().applicationContext as Application).getKoin().get<Preferences>()
        permissions.add(
            StatusLocationAccuracy(
                this@FragmentSettingsPermissions,
                getString(R.string.location_accuracy_information),
                preferences.lastKnownLocation,
            ) {
                listViewAdapter.notifyDataSetChanged()
            }
        )
        permissions.add(
            PermissionBatteryOptimization(
                this@FragmentSettingsPermissions,
                getString(R.string.ignore_battery_optimizations_text)
            ) {
                listViewAdapter.notifyDataSetChanged()
                // Refreshes the rows first, then lets the location manager decide whether to
                // notify about battery optimization.
                locationManager.notifyAboutBatteryOptimizationIfNeeded(requireContext())
            }
        )

        // Notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(
                PermissionNotifications(
                    this@FragmentSettingsPermissions,
                    getString(R.string.notifications_permission_desc)
                ) {
                    listViewAdapter.notifyDataSetChanged()
                }
            )
        }

        permissions.add(
            StatusPowerSaveMode(
                this@FragmentSettingsPermissions,
                getString(R.string.power_save_mode_information)
            ) {
                listViewAdapter.notifyDataSetChanged()
            }
        )

        permissions.add(
            StatusData(
                this@FragmentSettingsPermissions,
                getString(R.string.data_information)
            ) {
                listViewAdapter.notifyDataSetChanged()
            }
        )

        // Bound to viewLifecycleOwner, so the observer lives only as long as the view. Each resume
        // redraws every row, which picks up any state that changed while the screen was not shown.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                listViewAdapter.notifyDataSetChanged()
            }
        })
    }

    private inner class ListViewAdapter(permissions: List<Permission>) :
        ArrayAdapter<Permission>(this@FragmentSettingsPermissions.ctx, R.layout.view_group_permission, permissions) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycles convertView when one is given. Because of that, every branch below must set
            // the status light and the icon_granted visibility, or a row could show the state of
            // the row this view was drawn for before.
            val itemView = convertView ?: LayoutInflater.from(this@FragmentSettingsPermissions.ctx).inflate(R.layout.view_group_permission, parent, false)
            // If there is no item at this position, the view is returned as it is, without being
            // rebound.
            val data = getItem(position) ?: return itemView

            itemView.isEnabled = data.enabled(context)

            val nameTextView = itemView.findViewById<TextView>(R.id.text_view_name)
            nameTextView.text = data.name(context)

            val infoIconView = itemView.findViewById<AppCompatImageView>(R.id.info_icon)
            // The listener is replaced on each bind, so a recycled view opens the info text of its
            // current row.
            infoIconView.setOnClickListener {
                val dialog = AlertUtils.createInfoAlertDialog(this@FragmentSettingsPermissions.ctx, data.info)
                dialog.show()
            }

            val descriptionTextView = itemView.findViewById<TextView>(R.id.text_view_permission)
            descriptionTextView.text = data.permission(context)

            // Three states: granted shows the check mark and hides icon_granted; not granted but
            // enabled shows the cancel icon plus icon_granted; not granted and disabled shows only
            // the cancel icon.
            if (data.granted(context)) {
                itemView.findViewById<ImageView>(R.id.status_light)
                    .setImageResource(R.drawable.green_circle_check_mark)
                itemView.findViewById<AppCompatImageView>(R.id.icon_granted).visibility =
                    View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.status_light).setImageResource(R.drawable.ic_cancel)
                // This matches the click rule in initPermissions: the extra icon appears only on
                // rows where a tap runs onClick.
                if (data.enabled(context)) {
                    itemView.findViewById<AppCompatImageView>(R.id.icon_granted).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.icon_granted).visibility = View.GONE
                }
            }
            return itemView
        }
    }
}
