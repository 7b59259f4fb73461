/*
 * Shows the message thread of one virtual visit and lets the patient send text and camera photos
 * to it. onCreate passes the visit from the arguments to an activity-scoped view model, and
 * observeData watches that view model's data. Each successful result replaces the message list,
 * refreshes the adapter through onDataAlreadyLoaded, updates the empty text, deletes the camera
 * temp file and reports the unread count to the host activity. Text sends, photo sends and
 * pull-to-refresh all go through the view model, and the refresh spinner is turned off only when a
 * success or error arrives, or in onPause. Two broadcast receivers are registered in onCreate and
 * removed in onDestroy: one keeps timestamps in the device time zone, the other calls getData when
 * a push message broadcast arrives.
 */
package com.draveno.patientportal.features.visits.fragments

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.core.activities.FullScreenImageActivity
import com.draveno.patientportal.core.enums.MimeType
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.core.model.json.messaging.ConversationMessage
import com.draveno.patientportal.core.model.json.messaging.MessagingDTO
import com.draveno.patientportal.core.model.xml.m2.XmlVisit
import com.draveno.patientportal.core.pdf.PDFViewerActivity
import com.draveno.patientportal.core.utils.CameraUtils
import com.draveno.patientportal.core.utils.DialogUtils
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.VisitUtils
import com.draveno.patientportal.core.extensions.buildPicasso
import com.draveno.patientportal.features.visits.viewmodels.VirtualVisitMessagesViewModel
import com.draveno.patientportal.R
import app.binding.MessagesFragmentBinding
import listeners.MessageCountListener
import unnamed.ConversationAdapter
import unnamed.AttachmentBinder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Messages fragment of a virtual visit
 */
class VirtualVisitMessagesFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so the visit set in onCreate and the loaded data are shared
     * with anything else using the same activity-scoped view model.
     */
    private val viewModel: VirtualVisitMessagesViewModel by activityViewModels()
    /**
     * Starts as an empty list so that onViewCreated can build the adapter on the first view; the
     * observer may later replace it with null, and updateEmptyState then hides the empty text.
     */
    private var messages: List<ConversationMessage>? = ArrayList()
    private lateinit var binding: MessagesFragmentBinding
    private var adapter: ConversationAdapter? = null
    private var messagingDto: MessagingDTO? = null
    /**
     * The same formatter instance is handed to the adapter, so the time-zone receiver can change
     * its zone in place and redraw rows without rebuilding the adapter.
     */
    private var dateFormat: SimpleDateFormat? = null
    private var listener: MessageCountListener? = null
    /**
     * Set by launchCamera and given to the view model, then deleted after the next successful load
     * or in onDestroy; it is never reset to null.
     */
    private var tempFile: File? = null
    private var timeZoneReceiver: BroadcastReceiver? = null
    private var messageReceiver: BroadcastReceiver? = null

    /**
     * Register for camera permission result
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        onCameraPermissionResult(granted)
    }

    // Register for camera capture result
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCameraResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The typed getSerializable overload exists only from API 33, so older devices use the
        // untyped call and a cast; a missing "visit" argument gives null, which is passed on to
        // setVisit unchanged.
        val visit: XmlVisit? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("visit") as XmlVisit? // API < 33
        } else {
            arguments?.getSerializable("visit", XmlVisit::class.java) // API 33+
        }

        viewModel.setVisit(visit)

        // Locale.US keeps month names and the AM/PM marker in English whatever the device locale;
        // hh is the 12-hour clock, so the marker is needed to tell morning from evening.
        dateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US).apply {
            timeZone = TimeZone.getDefault()
        }

        // The system time-zone broadcast carries the new zone ID in its "time-zone" extra; the
        // formatter is changed through getDateFormat, and every visible row is redrawn so that
        // timestamps already shown are reformatted.
        timeZoneReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                getDateFormat()?.timeZone = TimeZone.getTimeZone(intent.getStringExtra("time-zone"))
                getAdapter()?.notifyDataSetChanged()
            }
        }

        // Registered on the activity, not the fragment, and paired with the unregisterReceiver
        // call in onDestroy; unregistering a receiver that was never registered throws
        // IllegalArgumentException, so the two calls must stay together.
        requireActivity().registerReceiver(
            timeZoneReceiver,
            IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
        )

        // reload the conversation when a new message notification arrives
        messageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.getData()
            }
        }

        // LocalBroadcastManager only delivers broadcasts sent inside this process, so the sender
        // must use the same "gcm_message_received" action string.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                messageReceiver!!,
                IntentFilter("gcm_message_received")
            )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MessageCountListener; any other non-null activity makes
        // this cast throw ClassCastException while attaching.
        listener = requireActivity() as MessageCountListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MessagesFragmentBinding.inflate(inflater, container, false)
        binding.messagesSwipeRefreshLayout.setColorSchemeResources(R.color.primary_color)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setupMenu()
        // The adapter is built once per view, from the list held at that moment, and shares the
        // fragment's formatter.
        adapter = messages?.let {
            ConversationAdapter(
                requireActivity(),
                it,
                buildPicasso(requireContext(), sessionDataSource),
                dateFormat
            )
        }
        binding.messagesList.setAdapter(adapter)
        setupListeners()
        // When the view is recreated after data has already arrived, this pushes the stored
        // messages into the new adapter and reapplies the completed-visit lock, without waiting
        // for another load.
        onDataAlreadyLoaded()

        // offset the refresh indicator by 24dp
        val top: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
                .toInt()
        binding.messagesSwipeRefreshLayout.setProgressViewOffset(false, 0, top)
        // The spinner stays on until observeData receives a success or error, or until onPause.
        binding.messagesSwipeRefreshLayout.setRefreshing(true)
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again on
        // the next onViewCreated, where LiveData delivers its latest value to the new observer.
        viewModel.getData().observe(viewLifecycleOwner) { messagingResource: Resource<MessagingDTO> ->
            if (messagingResource.isSuccess) {
                binding.messagesSwipeRefreshLayout.setRefreshing(false)
                setMessagingDto(messagingResource.data)
                setMessages(messagingResource.data?.conversation?.conversationMessages)
                // setMessages must run before onDataAlreadyLoaded, because that method compares
                // the stored list with the adapter's list to decide whether to redraw.
                onDataAlreadyLoaded()
                updateEmptyState()
                // Runs after every successful load, whether or not a photo was sent; because
                // tempFile is never cleared, later calls try the delete again and only log when it
                // succeeds.
                deleteTempFile()
                // A null unread count skips the listener, so the host keeps its last count.
                getMessagingDto()?.unreadMessageCount?.also {
                    getListener()?.updateMessageCount(it)
                }
            } else if (messagingResource.isError) {
                binding.messagesSwipeRefreshLayout.setRefreshing(false)
                // The error snackbar is skipped once the view is gone.
                if (view != null) {
                    messagingResource.error?.message?.let {
                        Snackbar.make(binding.snackbarPosition, it, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * On Camera image taken
     *
     * @param result results data
     */
    private fun onCameraResult(result: ActivityResult) {
        // A cancelled capture sends nothing, and the temp file stays until the next successful
        // load or onDestroy.
        if (result.resultCode == Activity.RESULT_OK) {
            onPhotoTaken()
        }
    }

    private fun updateEmptyState() {
        binding.emptyText.visibility = if (messages?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * Delete temp file created for camera intent
     */
    private fun deleteTempFile() {
        if (tempFile != null) {
            val fileDeleted = tempFile!!.delete()
            if (fileDeleted) {
                Log.v("APPatientDebug", "temp file deleted")
            }
        }
    }

    private fun onAttachClicked() {
        // Without a camera the permission is never requested; only a toast is shown.
        if (CameraUtils.hasCamera(requireActivity())) {
            requestCameraPermission()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.toast_no_camera_available),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun requestCameraPermission() {
        // The code takes one of three paths: already granted, launch now; denied before, explain
        // in a dialog whose button asks again; otherwise ask directly, where a permanent denial
        // makes the system report false at once and onCameraPermissionResult shows the snackbar.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            DialogUtils.createAlertDialog(
                requireActivity(),
                getString(R.string.permissions),
                getString(R.string.permission_camera_rationale),
                { _, _ ->
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            ).show()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            launchCamera()
        } else {
            // view is null once the view is destroyed, so no snackbar is shown then.
            view?.let {
                Snackbar.make(
                    it,
                    R.string.permissions_not_granted,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun launchCamera() {
        // The file is created and handed to the view model before the camera starts, so that
        // sendPhoto has it when onCameraResult reports RESULT_OK.
        tempFile = CameraUtils.getTempFile(requireActivity(), "photo.jpg")
        viewModel.setTempFile(tempFile)
        val cameraIntent = CameraUtils.createCameraIntent(requireActivity())
        cameraLauncher.launch(cameraIntent)
    }

    private fun onPhotoTaken() {
        binding.messagesSwipeRefreshLayout.setRefreshing(true)
        viewModel.sendPhoto()
    }

    private fun setupListeners() {
        binding.sendEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The button follows the text, so clearing the field after a send disables it
                // again.
                binding.sendButton.isEnabled = !TextUtils.isEmpty(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.sendButton.setOnClickListener { onSendClicked(it) }
        binding.messagesList.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>, v: View?, position: Int, id: Long ->
                onItemClicked(
                    parent,
                    v,
                    position,
                    id
                )
            }
        binding.messagesSwipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onSendClicked(view: View) {
        val message = binding.sendEditText.text.toString()
        // The field is cleared as soon as the send is requested, before any result comes back.
        if (!TextUtils.isEmpty(message)) {
            binding.messagesSwipeRefreshLayout.setRefreshing(true)
            viewModel.send(message)
            binding.sendEditText.setText(null)
        }
    }

    private fun onItemClicked(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        onMessageClicked(position)
    }

    /**
     * On Message clicked from the list
     *
     * @param position position of the clicked message
     */
    private fun onMessageClicked(position: Int) {
        // position indexes the fragment's own list, which onDataAlreadyLoaded last gave to the
        // adapter, so rows and entries line up.
        val message = messages?.get(position)

        // An external URL takes priority: such a message always opens in the PDF viewer, even if
        // it also has an attachment.
        if (!TextUtils.isEmpty(message?.externalURL)) {
            val intent = Intent(requireActivity(), PDFViewerActivity::class.java).apply {
                putExtra("pdf_url", message?.externalURL)
            }
            startActivity(intent)
        } else if (!TextUtils.isEmpty(message?.attachmentURL)) {
            // Only the four image types open full screen and only PDF opens the viewer; unknown or
            // missing MIME types do nothing.
            when (MimeType.fromType(message?.attachmentMimeType)) {
                MimeType.IMAGE_BMP_BMP,
                MimeType.IMAGE_PNG_PNG,
                MimeType.IMAGE_JPEG_JPG,
                MimeType.IMAGE_JPEG_JPEG -> {
                    // AttachmentBinder.resolveUrl builds the image address from the message; a
                    // null result opens nothing.
                    val imageUrl = message?.let { AttachmentBinder.resolveUrl(it) }
                    if (imageUrl != null) {
                        FullScreenImageActivity.start(requireActivity(), imageUrl, buildTitle())
                    }
                }

                MimeType.APPLICATION_PDF_PDF -> {
                    val intent = Intent(requireActivity(), PDFViewerActivity::class.java).apply {
                        putExtra("pdf_url", message?.attachmentURL)
                    }
                    startActivity(intent)
                }

                else -> {
                    // No actions
                }
            }
        }
    }

    /**
     * Build the title shown with a full screen image
     *
     * @return title based on the visit name
     */
    private fun buildTitle(): String {
        var title: String
        // Example: for a chief complaint of "Cough" the title is the virtual_visit string, then "
        // - Cough"; a blank name leaves only the virtual_visit string.
        val chiefComplaintName = VisitUtils.getChiefComplaintName(viewModel.getVisit())

        title = if (!chiefComplaintName.isBlank()) {
            String.format(
                "%s - %s",
                getString(R.string.virtual_visit),
                chiefComplaintName
            )
        } else {
            getString(R.string.virtual_visit)
        }
        return title
    }

    private fun onRefresh() {
        viewModel.getData()
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_messages, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                val visit: XmlVisit? = viewModel.getVisit()

                // On a completed visit the attach item is hidden and disabled, so no photo can be
                // started from the menu.
                if (VisitUtils.isCompleted(visit?.patientCreatedVisitStatus)) {
                    val messageMenuItem = menu.findItem(R.id.action_attach)
                    messageMenuItem.isVisible = false
                    messageMenuItem.isEnabled = false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_attach -> {
                        onAttachClicked()
                        return true
                    }
                }
                // Items not owned by this provider are left for other menu handlers.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        // Stops the spinner so it does not keep running while paused; a later result still turns
        // it off as usual.
        if (binding.messagesSwipeRefreshLayout.isRefreshing) {
            binding.messagesSwipeRefreshLayout.setRefreshing(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a temp file left by a cancelled capture, then unregisters both receivers from
        // onCreate.
        deleteTempFile()
        requireActivity().unregisterReceiver(timeZoneReceiver)
        messageReceiver?.also {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        if (adapter != null) {
            // Cancels any image loads the adapter's Picasso instance has tagged with this
            // activity, so none complete after the fragment is gone.
            adapter!!.picasso?.cancelTag(requireActivity())
        }
    }

    /**
     * The time-zone receiver and the observer go through these accessors; setMessages only stores
     * the list, so onDataAlreadyLoaded must run after it to update the adapter.
     */
    fun getAdapter(): ConversationAdapter? = adapter

    fun getMessagingDto(): MessagingDTO? = messagingDto

    fun getDateFormat(): SimpleDateFormat? = dateFormat

    fun getListener(): MessageCountListener? = listener

    fun setMessages(messages: List<ConversationMessage>?) {
        this.messages = messages
    }

    fun setMessagingDto(messagingDto: MessagingDTO?) {
        this.messagingDto = messagingDto
    }

    /**
     * Called from onViewCreated and after each successful load. The lists are compared with
     * equals, so a new result with the same messages skips the redraw, while an empty list is
     * always passed on.
     */
    override fun onDataAlreadyLoaded() {

        // notify data set changed only if the message list is empty or different than the one already loaded
        if (messages?.isEmpty() == true || messages != adapter?.getMessages()) {
            adapter?.setMessages(messages)
            adapter?.notifyDataSetChanged()
        }
        // prevent sending messages from completed virtual visits
        if (messagingDto != null && VisitUtils.isCompleted(messagingDto!!.patientCreatedVisitStatus)) {
            binding.sendEditText.isEnabled = false
            binding.sendButton.isEnabled = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(visit: XmlVisit): VirtualVisitMessagesFragment {
            return VirtualVisitMessagesFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("visit", visit)
                arguments = bundle
            }
        }
    }
}
