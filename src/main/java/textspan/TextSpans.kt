/*
 * Replacement spans that draw text themselves: the base measures the covered text with the view's
 * paint, and each subclass paints it one way on a copy of that paint. The gradient span draws a
 * fill and then an outline, the shadow span draws only a blurred copy, the font span draws a flat
 * color, and CombinedSpan runs several of them in order over the same range so that they stack.
 * The setters must be called before drawing, because colors left at 0 are fully transparent.
 */
package textspan

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/** Measures the whole text with the view's paint; subclasses draw it themselves. */
abstract class TextDrawSpan : ReplacementSpan() {
    /**
     * Fills fm from the paint so the line height follows the text's font, and returns the rounded
     * width; for example, 39.6 px of glyphs gives 40.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(text, start, end).roundToInt()
    }
}

/** Fills the text with a horizontal gradient across its width and outlines it in the stroke color. */
class GradientSpan : TextDrawSpan() {
    /**
     * Gradient colors from left to right; when positions is set, it must have one entry per color.
     */
    private var colors = IntArray(0)
    private var positions: FloatArray? = null
    private var strokeColor = 0

    fun setColors(colors: IntArray) { this.colors = colors }
    fun setPositions(positions: FloatArray?) { this.positions = positions }
    fun setStrokeColor(color: Int) { strokeColor = color }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Copying the paint leaves the view's own paint untouched, so the shader, style and color
        // set below don't leak into other drawing.
        val p = Paint(paint)
        // The gradient covers exactly this text's width starting at x; for example, x=10 with a
        // width of 90 runs the colors from 10 to 100, and CLAMP holds the end colors beyond that.
        // Null positions spread the colors evenly.
        p.shader = LinearGradient(x, 0f, x + p.measureText(text, start, end), 0f, colors, positions, Shader.TileMode.CLAMP)
        canvas.drawText(text, start, end, x, y.toFloat(), p)
        // Clearing the shader lets the outline take the plain stroke color.
        p.shader = null
        // The outline uses the copied paint's stroke width, which draws a hairline when that width
        // is 0.
        p.style = Paint.Style.STROKE
        p.color = strokeColor
        canvas.drawText(text, start, end, x, y.toFloat(), p)
    }
}

/** Draws only the text's blurred shadow, no fill. */
class ShadowSpan : TextDrawSpan() {
    private var color = 0
    private var radius = 0

    fun setColor(color: Int) { this.color = color }
    fun setRadius(radius: Int) { this.radius = radius }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = Paint(paint)
        p.color = color
        // The blur spreads the glyphs by radius pixels; because only this blurred copy is drawn,
        // the readable text must come from another span.
        p.maskFilter = BlurMaskFilter(radius.toFloat(), BlurMaskFilter.Blur.NORMAL)
        canvas.drawText(text, start, end, x, y.toFloat(), p)
    }
}

/** Fills the text in one color. */
class TextFontSpan : TextDrawSpan() {
    private var textColor = 0

    fun setTextColor(color: Int) { textColor = color }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = Paint(paint)
        // Only the color changes; the typeface and size stay those of the view's paint.
        p.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), p)
    }
}

/** Draws its spans in the given order, so the first lies underneath. */
class CombinedSpan(private vararg val spans: ReplacementSpan) : TextDrawSpan() {
    /**
     * Every part draws at the same x and baseline, so later spans paint over earlier ones; the
     * size comes from the base class, not from the parts' own getSize.
     */
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        spans.forEach { it.draw(canvas, text, start, end, x, top, y, bottom, paint) }
    }
}
