/*
 * Shows one Package as a page: a row of provider images above the package's position, special,
 * consolation, rebate and downline values, each in a fixed text view. newInstance puts the package
 * and a boolean flag into the arguments. onCreate moves them into packageState and showLoading.
 * onViewCreated rebuilds the image row and then fills the text. Both steps read only the states'
 * current values, so a change after the view exists is not redrawn.
 */
package app.feature.articles

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.TextGridBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.server.response.Package
import app.util.createEmptyState
import app.util.createStateWith
import app.util.setVisibleOrGone

class PackageDetailFragment : BaseFragment<TextGridBinding>() {

    private val packageState = createEmptyState<Package>()
    private val showLoading = createStateWith(false)
    /**
     * Drawable IDs the image row was last built from; null when there is no package or it has no
     * ID list.
     */
    private var providerImageIds: ArrayList<Int>? = null

    companion object {
        fun newInstance(providersList: Package?, showImageLoading: Boolean) = PackageDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("OBJECT", providersList)
                putBoolean("BOOLEAN", showImageLoading)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TextGridBinding {
        return TextGridBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            // The typed getParcelable overload exists from API 33 on.
            val pkg = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("OBJECT", Package::class.java)
            } else {
                bundle.getParcelable<Parcelable>("OBJECT") as? Package
            }
            pkg?.let { packageState.onNext(it) }
            // A missing flag reads as false, which hides textView19 in bindPackageInfo.
            showLoading.onNext(bundle.getBoolean("BOOLEAN", false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empties contentLayout so that it holds only the images added below, in the order of the
        // ID list.
        binding.contentLayout.removeAllViews()

        providerImageIds = packageState.value?.providerImageDrawableIdList
        providerImageIds?.forEach { addProviderImage(it) }
        bindPackageInfo()
    }

    private fun bindPackageInfo() = binding.run {
        // textView19 is both the package title and the view shown or hidden by showLoading. Its
        // visibility follows the flag, not whether a package is present.
        textView19.setVisibleOrGone(showLoading.value)
        packageState.value?.let { pkg ->
            textView19.text = getString(R.string.package_x, pkg.name)
            // Each value is read by index with getOrNull, so a null list or a short one leaves
            // that view with null text instead of throwing. For example, a rebate list of two
            // entries fills textView12 and textView13 and leaves textView11 empty.
            textView9.text = pkg.firstPosition?.getOrNull(0)
            textView10.text = pkg.firstPosition?.getOrNull(1)
            textView8.text = pkg.firstPosition?.getOrNull(2)
            textView14.text = pkg.secondPosition?.getOrNull(0)
            textView15.text = pkg.secondPosition?.getOrNull(1)
            textView17.text = pkg.thirdPosition?.getOrNull(0)
            textView18.text = pkg.thirdPosition?.getOrNull(1)
            textView16.text = pkg.special?.getOrNull(0)
            textView1.text = pkg.consolation?.getOrNull(0)
            textView12.text = pkg.rebate?.getOrNull(0)
            textView13.text = pkg.rebate?.getOrNull(1)
            textView11.text = pkg.rebate?.getOrNull(2)
            textView3.text = pkg.downlineOne?.getOrNull(0)
            textView4.text = pkg.downlineOne?.getOrNull(1)
            textView2.text = pkg.downlineOne?.getOrNull(2)
            textView6.text = pkg.downlineTwo?.getOrNull(0)
            textView7.text = pkg.downlineTwo?.getOrNull(1)
            textView5.text = pkg.downlineTwo?.getOrNull(2)
        }
    }

    private fun addProviderImage(drawableResId: Int?) {
        val imageView = ImageView(requireContext())
        var layoutParams = LinearLayout.LayoutParams(appUtils.dpToPx(44F), appUtils.dpToPx(44F))
        // Images default to a 44dp square. The drawables listed here switch to 72dp, 86dp or 60dp
        // squares. A null ID matches no branch and keeps the 44dp size.
        when (drawableResId) {
            R.drawable.tinywow_img_1swpz_97860107,
            R.drawable.tinywow_img_tw8aj_26135101,
            R.drawable.tinywow_segi_15810264 -> layoutParams = LinearLayout.LayoutParams(appUtils.dpToPx(72F), appUtils.dpToPx(72F))
            R.drawable.tinywow_45c62fa0482628db8a5c5df4ef8b90da_6128430 -> layoutParams = LinearLayout.LayoutParams(appUtils.dpToPx(86F), appUtils.dpToPx(86F))
            R.drawable.tinywow_img_wiiln_53036244 -> layoutParams = LinearLayout.LayoutParams(appUtils.dpToPx(60F), appUtils.dpToPx(60F))
        }
        imageView.layoutParams = layoutParams
        // A null ID gives a null drawable, so an empty 44dp slot is still added to the row.
        val drawable = drawableResId?.let { resourceHelper.getDrawable(it) }
        imageView.setImageDrawable(drawable)
        binding.contentLayout.addView(imageView)
    }
}
