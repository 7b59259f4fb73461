/*
 * Shows the user's saved pharmacies in a list driven by an injected PharmacyPresenter, which
 * treats this fragment as its view and is asked to fetch, delete or hand back pharmacies. Fetches
 * run on resume, on refresh, after a RESULT_OK activity result and after a preferred pharmacy is
 * saved. Results come back through showPharmacies, showEmpty and the loading callbacks. A phone
 * number reported by the adapter goes through a SIM check, the CALL_PHONE permission and a confirm
 * dialog before dialing, and a clicked pharmacy is deleted only after a yes/no prompt.
 */
package com.draveno.patientportal.features.pharmacies.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.core.adapters.pharmacies.PharmaciesRecyclerListAdapter
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO
import com.draveno.patientportal.features.pharmacies.activities.AddPharmacyStepActivity
import com.draveno.patientportal.features.pharmacies.interfaces.PharmacyItemListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.pharmacy.views.PharmacySelectionView
import contracts.PharmacyPresenter

@AndroidEntryPoint
class PharmaciesFragment: Hilt_PharmaciesFragment<PharmaciesRecyclerListAdapter, PharmacyDTO>(),
    PharmacySelectionView,
    PharmacyItemListener {
    /**
     * Stays null when the activity returns no telephony service, and isSimReady then reports
     * false.
     */
    private var telephonyManager: TelephonyManager? = null
    /**
     * Holds the number from the latest onPharmacyIdSelected call, and both the confirm dialog and
     * the call read it from here.
     */
    private var telephone: String? = null

    @Inject
    lateinit var presenter : PharmacyPresenter

    /**
     * Packs the banner flag and text into the arguments Bundle under the keys showBanner and
     * bannerText.
     */
    companion object FACTORY {
        fun newInstance(showBanner: Boolean, bannerText: String): PharmaciesFragment {
            val f = PharmaciesFragment()
            val b = Bundle()
            b.putBoolean("showBanner", showBanner)
            b.putString("bannerText", bannerText)
            f.arguments = b
            return f
        }
    }

    override fun getEmptyTextRes(): Int {
        return R.string.pharmacies_empty_text
    }

    override fun getEmptyMoreInfoText(): String {
        return getString(R.string.no_pharmacies_extra_info);
    }

    override fun getErrorText(): Int {
        return 0
    }

    override fun getErrorMoreInfoText(): String {
        return ""
    }

    override fun getEmptyImageRes(): Int {
        return R.drawable.ic_no_pharmacy
    }

    override fun getActionButtonText(): Int {
        return R.string.add_a_pharmacy
    }

    override fun getEmptyActionText(): Int {
        return 0
    }

    override fun getEmptyActionClickListener(): View.OnClickListener {
        return View.OnClickListener { }
    }

    override fun getActionClickListener(): View.OnClickListener {
        return addPharmacyClickListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (requireActivity().getSystemService(Context.TELEPHONY_SERVICE) != null) {
            telephonyManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
    }

    /**
     * Dials at once with ACTION_CALL, which needs CALL_PHONE already granted. If no app resolves
     * the intent, it only logs an error.
     */
    private fun callPharmacy(phoneNumber: String?) {
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.fromParts("tel", phoneNumber, null)
        if (callIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(callIntent)
        } else {
            Log.e("PHARMACY_LIST", "Can't resolve app for ACTION_CALL Intent.")
        }

    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult, which opens the dialog
     * once the grant arrives. If the permission is already held, the dialog opens straight away.
     */
    private fun requestCallPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 1)
        } else {
            showCallDialog()
        }
    }

    /**
     * Only SIM_STATE_READY counts, so an absent, locked or unknown SIM leads onPharmacyIdSelected
     * to the snackbar instead of a call.
     */
    private fun isSimReady(): Boolean {
        return telephonyManager != null && telephonyManager?.simState == TelephonyManager.SIM_STATE_READY
    }

    private fun showCallDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle("Call Pharmacy")
            .setMessage("Do you want to call to this pharmacy " + telephone)
            .setIconAttribute(android.R.attr.alertDialogIcon)
            .setPositiveButton(R.string.ok) { _, _ -> callPharmacy(telephone) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * Seeds the adapter with the presenter's current list, and later fetches replace it through
     * showPharmacies.
     */
    override fun createAdapter(): PharmaciesRecyclerListAdapter {
        return PharmaciesRecyclerListAdapter(presenter.getPharmacies(), this)
    }

    /**
     * Attaching here routes presenter callbacks to this fragment, and onActivityResult attaches
     * again before fetching.
     */
    override fun setupFilters() {
        presenter.attachView(this)
    }

    override fun showPharmacies(pharmacies: List<PharmacyDTO>) {
        (getAdapter() as PharmaciesRecyclerListAdapter).setData(pharmacies)
    }

    override fun hideLoading() {
        updateEmptyState(false)
    }

    /**
     * Clears the adapter first so that no stale rows stay behind the empty state.
     */
    override fun showEmpty() {
        showPharmacies(ArrayList())
        updateEmptyState(true)
    }

    fun reload() {
        presenter.fetchPharmacies()
    }

    override fun showSelected(text: Int) {
        headerBanner.text = getText(text)
    }

    /**
     * Any RESULT_OK result triggers a refresh whatever the requestCode is, and other result codes
     * leave the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.attachView(this)
            presenter.fetchPharmacies()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            // The call goes ahead only if the first returned permission is CALL_PHONE and it was
            // granted. An empty result, as when the request is interrupted, falls through to the
            // toast.
            if (permissions.isNotEmpty() && grantResults.isNotEmpty() && permissions[0].equals(Manifest.permission.CALL_PHONE, ignoreCase = true) && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                showCallDialog()
            } else {
                Log.d("PHARMACY_LIST", getString(R.string.permissions_not_granted))
                Toast.makeText(activity, getString(R.string.permissions_not_granted), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.fetchPharmacies()
    }

    /**
     * Adding the listener in onStart and removing it in onStop keeps item callbacks away while the
     * fragment is stopped, and the null check skips an adapter not yet built.
     */
    override fun onStart() {
        super.onStart()
        if (getAdapter() != null) {
            (getAdapter() as PharmaciesRecyclerListAdapter).addListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (getAdapter() != null) {
            (getAdapter() as PharmaciesRecyclerListAdapter).removeListener()
        }
    }

    override fun onRefresh() {
        presenter.fetchPharmacies()
    }

    /**
     * With no ready SIM the number is still stored, but only a snackbar shows, and only when the
     * host is a BaseActivity that supplies a view for it.
     */
    override fun onPharmacyIdSelected(telephone: String) {
        this.telephone = telephone
        if (isSimReady()) {
            requestCallPermission()
        } else if (requireActivity() is BaseActivity) {
            val activity = requireActivity() as BaseActivity
            val view = activity.getSnackbarView()
            if (view != null) {
                val snack = Snackbar.make(view, "Phone not available", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
    }

    /**
     * The title is the remove text followed by the quoted pharmacy name. Yes deletes through the
     * presenter and No only dismisses, and outside a BaseActivity nothing happens.
     */
    override fun onPharmacyClicked(pharmacyDTO: PharmacyDTO) {
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showAlertDialog("${getString(R.string.remove)} \"${pharmacyDTO.name}\"",
                getString(R.string.msg_sure_about_deleting_pharmacy), 0,
                getString(R.string.yes),
                { _, _ ->
                    removePharmacy(pharmacyDTO)
                },
                getString(R.string.no),
                { dialog,  _ ->
                    dialog.dismiss()
                })
        }
    }

    fun removePharmacy(pharmacyDTO: PharmacyDTO) {
        presenter.deletePharmacy(pharmacyDTO)
    }

    fun getAddPharmacyRequestCode(): Int {
        return 0
    }

    /**
     * Built when the fragment is constructed, so getActionClickListener can hand it out at any
     * later point.
     */
    private val addPharmacyClickListener = View.OnClickListener {
        launchAddPharmacy()
    }

    private fun launchAddPharmacy() {
        val intent = Intent(requireActivity(), AddPharmacyStepActivity::class.java)
        // The cast needs presenter.getPharmacies() to be an ArrayList at runtime, otherwise it
        // throws ClassCastException. The add screen gets the current list under pharmacy_list.
        intent.putParcelableArrayListExtra("pharmacy_list", presenter.getPharmacies() as ArrayList<out Parcelable?>)
        startActivityForResult(intent, getAddPharmacyRequestCode())
    }

    override fun onSearchTextChanged(address: String) {
        // Searches maps for the encoded address, so 12 Main St becomes geo:0,0?q=12%20Main%20St.
        // The intent is pinned to the Google Maps package, so nothing opens when that app is
        // missing.
        val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        if (requireActivity().packageManager != null) {
            if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(mapIntent)
            }
        }
    }

    override fun showError(message: String) {
        showError2(message)
    }

    override fun showLoading() {
        setProgressVisible(true)
    }

    override fun stopLoading() {
        setProgressVisible(false)
    }

    /**
     * Left empty, so a retry request from the presenter shows nothing to the user.
     */
    override fun showRetryAlert() {}

    /**
     * The list is fetched again, so the new preferred pharmacy moves to the top.
     */
    override fun onPreferredPharmacySaved() {
        presenter.fetchPharmacies()
    }
}
