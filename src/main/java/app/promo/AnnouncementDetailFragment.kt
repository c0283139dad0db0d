/*
 * Shows one announcement passed in the fragment's arguments, choosing how to present it from its
 * type: HTML content in one WebView, a mobile image URI in an image view, or a video id embedded
 * as an iframe in a second WebView. newInstance stores the object under "OBJECT", and onCreate
 * reads it back into announcementStream. onViewCreated renders the stream's current value and then
 * sizes the container. The video branch stores its HTML in videoHtml before loadVideo loads it.
 * Both WebViews drive one progress bar, and UrlOverrideClient hands non-network links from the
 * video page to other apps.
 */
package app.promo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.binding.WebViewImageBinding
import app.model.AnnouncementType
import app.util.StateFactory
import app.util.hideView
import app.util.networkHelper
import app.util.screenHeight
import app.util.setVisible
import app.util.showView
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.server.response.Announcements

class AnnouncementDetailFragment : BaseFragment<WebViewImageBinding>() {

    /* :: Object & Property :: */

    companion object {
        fun newInstance(data: Announcements?) = AnnouncementDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("OBJECT", data)
            }
        }
    }

    private var videoHtml: String? = null

    /* :: Output Streams :: */

    private val announcementStream = StateFactory.create<Announcements>()

    /* :: Lifecycle Methods :: */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // API 33 added the typed getParcelable. Older releases use the untyped call with a
            // safe cast, so an object of the wrong type yields null, just as a missing key does.
            val announcement = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("OBJECT", Announcements::class.java)
            } else {
                getParcelable<Parcelable>("OBJECT") as? Announcements
            }
            // Only a non-null announcement is pushed, so the stream holds no value when the
            // argument is absent, and showAnnouncement then falls into its else branch.
            announcement?.let { announcementStream.onNext(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onCreate having already fed the stream, since onCreate runs before
        // onViewCreated.
        showAnnouncement(announcementStream.value)

        val webViewHeight = activity?.run {
            val screenHeight = screenHeight()
            // Worked example: a 2000 px screen with 32 dp equal to 96 px gives 1600 - 96 = 1504,
            // and 1504 * 1.33 = 2000.32, which truncates to 2000 px.
            val dialogHeight = screenHeight * 0.8 - appUtils.dpToPx(32f)
            (dialogHeight * 1.33).toInt()
        }

        // -1 is MATCH_PARENT, so the width always fills the parent. The height uses the computed
        // value, or also fills the parent when the fragment has no activity.
        binding.containerLayout.layoutParams = webViewHeight?.run {
            LinearLayout.LayoutParams(-1, this)
        } ?: LinearLayout.LayoutParams(-1, -1)
    }

    /* :: Update UI Methods :: */

    private fun showAnnouncement(announcement: Announcements?) = binding.apply {
        // Blanking the video WebView first stops any video left from an earlier call, whichever
        // type is shown now.
        videoWebView.loadUrl("about:blank")
        // Types are compared by their raw value. A null or unknown type changes no visibility and
        // loads nothing.
        when (announcement?.type) {
            AnnouncementType.CONTENT.value -> {
                contentWebView.showView()
                announcementImageView.hideView()
                videoWebView.hideView()

                contentWebView.settings.apply {
                    loadsImagesAutomatically = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    builtInZoomControls = false
                    displayZoomControls = false
                    useWideViewPort = false

                    setSupportZoom(false)
                    loadWithOverviewMode = true
                }
                // The prepended style rule scales every img down to the WebView width while
                // keeping its aspect ratio. The base URL is null.
                contentWebView.loadDataWithBaseURL(
                    null,
                    "<style>img{display: inline;height: auto;max-width: 100%}</style>" + announcement?.content,
                    "text/html",
                    "UTF-8",
                    null
                )
                contentWebView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Progress can arrive after the fragment is detached or its view is gone.
                        // The isAdded check, and the try around the binding access, make the
                        // callback return silently in those cases.
                        if (!isAdded || view == null) return
                        val binding = try {
                            this@AnnouncementDetailFragment.binding
                        } catch (e: Exception) {
                            return
                        }
                        binding.progressBar.run {
                            // The bar is visible while loading and hidden once progress reaches
                            // 100.
                            setVisible(newProgress < 100)
                        }
                    }
                }
            }

            AnnouncementType.IMAGE.value -> {
                contentWebView.hideView()
                announcementImageView.showView()
                videoWebView.hideView()
                announcementImageView.setImageURI(announcement?.image?.mobile)
            }

            AnnouncementType.VIDEO.value -> {
                contentWebView.hideView()
                announcementImageView.hideView()
                videoWebView.showView()
                // htmlEncode escapes quotes, ampersands and angle brackets so the value stays
                // inside the src attribute.
                val videoPath = TextUtils.htmlEncode(announcement?.video.toString())
                // Kept in a field because loadVideo reads it from there rather than taking a
                // parameter.
                videoHtml =
                    "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/${videoPath}\" frameborder=\"0\" allowfullscreen></iframe>"
                loadVideo()
            }

            else -> {}
        }
    }

    private fun loadVideo() {
        binding.apply {
            // With no connection, the video WebView stays on the blank page loaded by
            // showAnnouncement.
            if (networkHelper.isConnected.not()) return
            videoWebView.settings.apply {
                // JavaScript is enabled only on the video WebView for the embedded player. The
                // content WebView keeps its default setting.
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                databaseEnabled = true
            }
            videoWebView.apply {
                scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        if (!isAdded || view == null) return
                        val binding = try {
                            this@AnnouncementDetailFragment.binding
                        } catch (e: Exception) {
                            return
                        }
                        binding.progressBar.run {
                            setVisible(newProgress < 100)
                        }
                    }
                }
                // Routes link clicks inside the player page through the handler below.
                webViewClient = UrlOverrideClient()
                loadData(
                    videoHtml.orEmpty(),
                    "text/html",
                    "utf-8"
                )
            }
        }
    }

    /* :: Override Functions :: */

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        WebViewImageBinding.inflate(inflater, parent, false)

    /* :: Inner Class :: */

    // Lets non-network links open in an installed app that can handle them
    private inner class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // http and https URLs return false, so the WebView keeps navigating to them itself.
            if (URLUtil.isNetworkUrl(url)) {
                return false
            }

            var isOpen = false
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The intent is started only if some installed activity matches it. For example, a
                // mailto: link opens only when a mail app is present.
                val resInfo = requireActivity().packageManager.queryIntentActivities(intent, 0)
                if (resInfo.size > 0) {
                    startActivity(intent)
                    isOpen = true
                }
            } catch (_: ActivityNotFoundException) {
            }

            // true tells the WebView the link was handled. false lets the WebView try the URL
            // itself, which happens when no app matched or the launch threw.
            return isOpen
        }
    }
}
