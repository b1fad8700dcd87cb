/*
 * Renders StyleTextView with Robolectric's native graphics to check its spans and pixels. Gradient
 * plus shadow must yield one combined span over the whole text, and the gradient must run from
 * start color to end color, left to right. A shadow must leave translucent black pixels beside the
 * text color. Without a shadow or both gradient ends, the text must stay plain, and an unmapped
 * font type must give a monospace font.
 */
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Spanned
import android.view.View
import com.wgmx.hndk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import textspan.CombinedSpan
import textstyle.StyleTextView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StyleTextViewTest {
    /**
     * Every view shows three letters of different widths at 40 px, plus any extra attributes that
     * are passed in.
     */
    private fun view(vararg attrs: Pair<Int, String>) = StyleTextView(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "MiW").addAttribute(android.R.attr.textSize, "40px")
            .apply { attrs.forEach { addAttribute(it.first, it.second) } }.build())

    private val gradient = arrayOf(R.attr.gradientEnabled to "true", R.attr.gradientStartColor to "#FF0000", R.attr.gradientEndColor to "#0000FF")
    private val shadow = arrayOf(R.attr.shadowEnabled to "true", R.attr.shadowColor to "#000000", R.attr.shadowRadius to "4px")

    private fun pixels(view: View): List<Int> {
        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size, which then
        // sizes the bitmap.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Pixels are listed column by column from left to right, so the first and last come from
        // the leftmost and rightmost columns.
        return (0 until bitmap.width).flatMap { x -> (0 until bitmap.height).map { y -> bitmap.getPixel(x, y) } }
    }

    @Test
    fun gradientAndShadowMakeOneCombinedSpan() {
        val text = view(*gradient, *shadow).text as Spanned
        val span = text.getSpans(0, text.length, Any::class.java).single()
        assertTrue(span is CombinedSpan)
        // The span covers all three characters, from 0 to 3.
        assertEquals(0 to 3, text.getSpanStart(span) to text.getSpanEnd(span))
    }

    @Test
    fun gradientRunsFromStartColorAtLeftToEndColorAtRight() {
        // Only fully opaque pixels count, which drops antialiased edges and the transparent
        // background.
        val solid = pixels(view(*gradient)).filter { Color.alpha(it) == 255 }
        assertTrue(Color.red(solid.first()) > Color.blue(solid.first()))
        assertTrue(Color.blue(solid.last()) > Color.red(solid.last()))
    }

    @Test
    fun shadowAloneDrawsShadowUnderPlainFill() {
        val drawn = pixels(view(*shadow, android.R.attr.textColor to "#00FF00"))
        assertTrue(Color.GREEN in drawn)
        // Black with partial alpha can only come from the blurred shadow, since the fill is green.
        assertTrue(drawn.any { Color.alpha(it) in 1..254 && it and 0xFFFFFF == 0 })
    }

    @Test
    fun noSpanWithoutShadowOrBothGradientEnds() {
        assertFalse(view().text is Spanned)
        // With only one gradient end and no shadow, no span is set at all.
        assertFalse(view(R.attr.gradientEnabled to "true", R.attr.gradientStartColor to "#FF0000").text is Spanned)
    }

    @Test
    fun unmappedFontTypeLoadsDefaultMonospaceFont() {
        val paint = view(R.attr.fontType to "5").paint
        // In a monospace font the narrow i and the wide W measure the same, which shows that the
        // default font was loaded.
        assertEquals(paint.measureText("W"), paint.measureText("i"))
    }
}
