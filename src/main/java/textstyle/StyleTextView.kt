/*
 * A TextView that hands its XML attributes to TextStyleHelper and answers the helper's index and
 * font questions itself. The init reads the styled attributes, builds the helper from this view
 * and the array, recycles the array and only then applies the style.
 */
package textstyle

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.wgmx.hndk.R
import textattr.TextStyleable

/** A TextView styled by TextStyleHelper from its XML attributes. */
class StyleTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs), TextStyleable {
    val styleHelper: TextStyleHelper

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleTextView)
        styleHelper = TextStyleHelper(this, typedArray, this)
        // The array is unusable once recycled, so the helper must finish reading every value it
        // needs in its constructor, before applyStyle runs.
        typedArray.recycle()
        styleHelper.applyStyle()
    }

    override fun gradientEnabledAttr() = R.styleable.StyleTextView_gradientEnabled
    override fun gradientStartAttr() = R.styleable.StyleTextView_gradientStartColor
    override fun gradientCenterAttr() = R.styleable.StyleTextView_gradientCenterColor
    override fun gradientEndAttr() = R.styleable.StyleTextView_gradientEndColor
    override fun strokeColorAttr() = R.styleable.StyleTextView_strokeColor
    override fun shadowEnabledAttr() = R.styleable.StyleTextView_shadowEnabled
    override fun shadowColorAttr() = R.styleable.StyleTextView_shadowColor
    override fun shadowRadiusAttr() = R.styleable.StyleTextView_shadowRadius
    override fun fontTypeAttr() = R.styleable.StyleTextView_fontType
    /**
     * Only font type 1 has its own font here.
     */
    override fun fontAssetMap() = mapOf(1 to "fonts/DejaVuSansMono-Bold.ttf")
    override fun defaultFontPath() = "fonts/DejaVuSansMono.ttf"
}
