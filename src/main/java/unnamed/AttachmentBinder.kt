/*
 * Fills an attachment preview for a chat message into views that the caller supplies through the
 * setters, so those setters must run before bind. Each view is nullable, and a view that was never
 * set is skipped by the safe calls. bind takes one of three branches. A message with an attachment
 * URL gets a caption and a preview chosen by MIME type, with images loaded through Picasso. A
 * message with only an external URL gets a PDF icon and a formatted caption. Otherwise the preview
 * is hidden.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiHostManager
import com.draveno.patientportal.R
import com.draveno.patientportal.core.enums.MimeType
import com.draveno.patientportal.core.model.json.messaging.ConversationMessage
import com.squareup.picasso.Picasso

class AttachmentBinder(private val parent: ViewGroup) {
    companion object AttachmentUrlResolver {
        /**
         * Returns null when the message has no attachment URL or when ApiHostManager cannot
         * resolve it. Otherwise it returns the resolved URL as a string.
         */
        fun resolveUrl(conversationMessage: ConversationMessage): String? {
            val attachmentURL = conversationMessage.attachmentURL ?: return null
            return ApiHostManager.resolveUrl(attachmentURL)?.toString()
        }
    }

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var captionView: TextView? = null
    private var previewImage: ImageView? = null

    /**
     * When the URL resolves to null, nothing is loaded and the preview keeps its previous image.
     * The placeholder shows until the download completes, and fit plus centerCrop scale the image
     * to the view's bounds.
     */
    private fun loadImage(message: ConversationMessage, picasso: Picasso) {
        resolveUrl(message)?.let {
            picasso.load(it).noFade().placeholder(R.drawable.default_mm_image)
                .fit()
                .centerCrop()
                .into(previewImage)
        }
    }

    fun bind(message: ConversationMessage?, picasso: Picasso) {
        // TextUtils.isEmpty treats null as empty, so a null message or a null URL falls through to
        // the external-URL check.
        if (!TextUtils.isEmpty(message?.attachmentURL)) {
            captionView?.text = parent.context.getString(R.string.file_attachment)
            previewImage?.visibility = View.VISIBLE
            // Image MIME types are loaded from the network, PDF gets a fixed icon, and any other
            // or unknown type gets the default image.
            when (MimeType.fromType(message?.attachmentMimeType)) {
                MimeType.IMAGE_PNG_PNG, MimeType.IMAGE_JPEG_JPEG,
                MimeType.IMAGE_JPEG_JPG, MimeType.IMAGE_BMP_BMP -> {
                    message?.let {
                        loadImage(message, picasso)
                    }
                }
                MimeType.APPLICATION_PDF_PDF -> {
                    previewImage?.setImageResource(R.drawable.ic_picture_as_pdf_white_48dp)
                }
                else -> {
                    previewImage?.setImageResource(R.drawable.default_mm_image)
                }
            }
        } else if (!TextUtils.isEmpty(message?.externalURL)) {
            previewImage?.visibility = View.VISIBLE
            previewImage?.setImageResource(R.drawable.ic_picture_as_pdf_white_48dp)
            captionView?.text = String.format(parent.context.getString(R.string.chat_external_url_message), message?.messageBody)
        } else {
            // Only the preview is changed here; the caption keeps whatever text it had before.
            previewImage?.visibility = View.GONE
        }
    }

    fun getSubtitleView(): TextView? {
        return subtitleView
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    fun getCaptionView(): TextView? {
        return captionView
    }

    fun setSubtitleView(view: TextView?) {
        this.subtitleView = view
    }

    fun setTitleView(view: TextView?) {
        this.titleView = view
    }

    fun setPreviewImage(image: ImageView?) {
        this.previewImage = image
    }

    fun setCaptionView(view: TextView?) {
        this.captionView = view
    }
}
