/*
 * StyleTextView answers these with its generated styleable indices, so one helper can serve any
 * view that supplies its own index set and font table.
 */
package textattr

/** Gives TextStyleHelper the styleable indices of a view's attributes and its fonts. */
interface TextStyleable {
    fun gradientEnabledAttr(): Int
    fun gradientStartAttr(): Int
    fun gradientCenterAttr(): Int
    fun gradientEndAttr(): Int
    fun strokeColorAttr(): Int
    fun shadowEnabledAttr(): Int
    fun shadowColorAttr(): Int
    fun shadowRadiusAttr(): Int
    fun fontTypeAttr(): Int

    /** Font type to the path of its font under assets. */
    fun fontAssetMap(): Map<Int, String>
    /**
     * The test with an unmapped font type expects this font to be used.
     */
    fun defaultFontPath(): String
}
