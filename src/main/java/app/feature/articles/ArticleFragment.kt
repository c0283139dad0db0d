/*
 * Shows a single Article passed in through the fragment arguments. onCreate unpacks the parcel
 * into a state subject, and onViewCreated reads its current value once to fill the banner, title,
 * description and content. Each text view's visibility is tied to whether its field is non-empty.
 * If no article was passed, no value is emitted and the views are left as inflated.
 */
package app.feature.articles

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentArticleBinding
import app.util.StateFactory
import app.util.StateSubject
import app.util.emit
import app.util.fromHtmlText
import app.util.setIconSize
import app.util.setVisible
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.server.response.Article

class ArticleFragment : BaseDialogFragment<FragmentArticleBinding>() {

    companion object {
        /**
         * The response may be null; in that case onCreate finds no article and emits nothing.
         */
        fun newInstance(response: Article?) = ArticleFragment().apply {
            arguments = Bundle().apply {
                putParcelable("OBJECT", response)
            }
        }
    }

    private val articleRelay: StateSubject<Article> = StateFactory.create()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentArticleBinding {
        return FragmentArticleBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // API 33 and above uses the typed lookup; older versions cast the untyped parcel, so a
            // value of the wrong type also results in no emission.
            if (Build.VERSION.SDK_INT >= 33) getParcelable("OBJECT", Article::class.java)
            else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("OBJECT") as? Article
            }
        }?.let { articleRelay.emit(it) }
    }

    override fun onResume() {
        super.onResume()
        setIconSize(90, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The value is read once instead of subscribed to, which relies on onCreate having
            // emitted before onViewCreated runs, as the fragment lifecycle orders them.
            articleRelay.value?.let { data ->
                bannerImageView.setImageURI(data.banner?.mobile)
                titleTextView.text = data.title
                titleTextView.setVisible(data.title?.isNotEmpty())
                // The description and content are parsed as HTML with fromHtmlText, while the
                // title is shown as plain text.
                descriptionTextView.text = data.description?.fromHtmlText()
                descriptionTextView.setVisible(data.description?.isNotEmpty())
                contentTextView.text = data.content?.fromHtmlText()
                contentTextView.setVisible(data.content?.isNotEmpty())
            }
        }
    }
}
