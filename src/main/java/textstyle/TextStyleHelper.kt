/*
 * Reads text-effect attributes from a TypedArray into fields at construction: gradient colors, a
 * stroke color, and shadow color and radius. It also loads an asset font onto the view right away.
 * applyStyle sets the fill color and, only when a gradient or shadow is active, rewraps the
 * current text in a SpannableString that carries one span over its full length. The setters return
 * this for chaining and only change fields, so they take effect at the next applyStyle or
 * buildSpannable call.
 */
package textstyle

import textspan.CombinedSpan
import textspan.GradientSpan
import textspan.ShadowSpan
import textspan.TextFontSpan
import textattr.TextStyleable
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

/**
 * 文本样式工具类
 */
class TextStyleHelper(
    private val textView: TextView,
    private val typedArray: TypedArray,
    private val styleable: TextStyleable
) {

    /**
     * Starts as the view's default color. It is the solid fill, the getColor default for the
     * gradient stops, and the color used when there is a shadow but no gradient.
     */
    private var textColor = textView.textColors.defaultColor
    /**
     * Reaches the text only through GradientSpan, so it has no visible effect without a gradient.
     */
    private var strokeColor: Int = Color.TRANSPARENT

    // 渐变配置
    private var gradientColors: IntArray? = null
    private var gradientEnabled: Boolean = false
    val hasGradient: Boolean
        get() {
            // True only when the flag is set and colors were read. If the flag is set but the
            // start or end color is missing, gradientColors stays null and no gradient is drawn.
            return gradientColors?.isNotEmpty() == true && gradientEnabled
        }

    /** 阴影颜色 */
    private var shadowColor: Int = Color.TRANSPARENT

    /** 阴影模糊半径 */
    private var shadowRadius: Int = 0

    /** 是否启用阴影 */
    private var shadowEnabled: Boolean = false

    // 阴影需有颜色、半径大于 0 且已启用
    val hasShadow: Boolean
        get() = (shadowColor != Color.TRANSPARENT && shadowRadius > 0)
                && shadowEnabled

    init {
        // 获取渐变相关属性
        gradientEnabled = typedArray.hasValue(styleable.gradientEnabledAttr()) &&
                typedArray.getBoolean(styleable.gradientEnabledAttr(), false)
        // The start and end colors must both be present; a center color on its own is ignored.
        if (typedArray.hasValue(styleable.gradientStartAttr())
            && typedArray.hasValue(styleable.gradientEndAttr())
            && gradientEnabled
        ) {
            // 有中间色时使用三色渐变
            gradientColors = if (typedArray.hasValue(styleable.gradientCenterAttr())) {
                // The stops are ordered start, center, end. buildSpannable passes null positions,
                // so their spacing is left to GradientSpan.
                intArrayOf(
                    typedArray.getColor(styleable.gradientStartAttr(), textColor),
                    typedArray.getColor(styleable.gradientCenterAttr(), textColor),
                    typedArray.getColor(styleable.gradientEndAttr(), textColor)
                )
            } else {
                intArrayOf(
                    typedArray.getColor(styleable.gradientStartAttr(), textColor),
                    typedArray.getColor(styleable.gradientEndAttr(), textColor)
                )
            }
        }
        // 获取描边相关属性
        strokeColor = typedArray.getColor(styleable.strokeColorAttr(), 1)

        // Color and radius are read only when this flag is set. A view without the flag therefore
        // keeps radius 0, and a later setShadowEnabled(true) still leaves hasShadow false, because
        // no setter changes the radius.
        shadowEnabled = typedArray.hasValue(styleable.shadowEnabledAttr()) &&
                typedArray.getBoolean(styleable.shadowEnabledAttr(), false)

        if (shadowEnabled) {
            if (typedArray.hasValue(styleable.shadowColorAttr())) {
                shadowColor = typedArray.getColor(styleable.shadowColorAttr(), Color.TRANSPARENT)
            }

            if (typedArray.hasValue(styleable.shadowRadiusAttr())) {
                shadowRadius = typedArray.getDimensionPixelSize(styleable.shadowRadiusAttr(), 0)
            }
        }
        typedArray.run {
            // fontType is mapped to an asset path through fontAssetMap. An unmapped value other
            // than -1 falls back to defaultFontPath, and -1 leaves the current typeface alone.
            if (hasValue(styleable.fontTypeAttr())) {
                val fontType = getInteger(styleable.fontTypeAttr(), 0)
                val fontAssetMap = styleable.fontAssetMap()
                if (fontAssetMap.containsKey(fontType)) {
                    val typeface = Typeface.createFromAsset(
                        textView.context.assets,
                        fontAssetMap[fontType]!!
                    )
                    textView.setTypeface(typeface)
                } else if (fontType != -1) {
                    val typeface = Typeface.createFromAsset(
                        textView.context.assets,
                        styleable.defaultFontPath()
                    )
                    textView.setTypeface(typeface)
                }
            }
        }
    }

    fun applyStyle() {
        // The fill color is applied every time, even when spans follow.
        textView.setTextColor(getTextColorStateList())
        if (hasGradient || hasShadow) {

            // Only the text present at this moment gets the span. Text set later stays plain until
            // applyStyle runs again.
            textView.text = buildSpannable(textView.text)
        }
    }

    /**
     * 获取文字颜色状态
     */
    fun getTextColorStateList(): ColorStateList =
        ColorStateList.valueOf(textColor)

    /**
     * 设置字体填充颜色
     *
     * @param color   填充颜色
     *
     */
    fun setTextColor(color: Int): TextStyleHelper {
        this.textColor = color
        return this
    }

    /**
     * Only flips the flag. Color and radius still decide hasShadow when the next span is built.
     */
    fun setShadowEnabled(enable: Boolean): TextStyleHelper {
        this.shadowEnabled = enable
        return this
    }

    fun setShadowColor(color: Int): TextStyleHelper {
        this.shadowColor = color
        return this
    }


    /**
     * Builds a fresh span set on each call. If both effects are active, the span is
     * CombinedSpan(shadow, gradient). A shadow alone is paired with a TextFontSpan that holds
     * textColor. With neither effect, the text comes back with no span added.
     */
    fun buildSpannable(text: CharSequence): SpannableString {
        val spannableString = SpannableString(text)

        // 处理渐变和描边
        var gradientSpan: GradientSpan? = null

        if (hasGradient) {
            gradientSpan = GradientSpan().apply {
                setColors(gradientColors!!)
                setStrokeColor(strokeColor)
                setPositions(
                    null
                )
            }
        }

        var shadowSpan: ShadowSpan? = null

        if (hasShadow) {
            shadowSpan = ShadowSpan().apply {
                setColor(shadowColor)
                setRadius(shadowRadius)
            }
        }

        if (gradientSpan != null && shadowSpan != null) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, characters later inserted at either end of the range
            // are not covered by the span.
            spannableString.setSpan(
                CombinedSpan(
                    shadowSpan,
                    gradientSpan
                ),
                0,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (gradientSpan != null) {
            spannableString.setSpan(
                gradientSpan,
                0,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (shadowSpan != null) {
            // 只有阴影，无渐变，用文字填充色
            val fontSpan = TextFontSpan()
            fontSpan.setTextColor(textColor)
            spannableString.setSpan(
                CombinedSpan(shadowSpan, fontSpan),
                0, spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        return spannableString
    }
}
