/*
 * Static helpers for a MaterialDrawer slider's sticky footer. setupStickyFooter builds a vertical
 * layout from the sticky items, adding a divider if the drawer asks for one, pins it to the bottom
 * and lifts the list and an optional shadow above it. onStickyItemClicked records which footer
 * child is selected and passes the click to listeners. Other helpers write bytes as hex, list
 * locale tags, turn HTML into text or text into a pre block, and name KEM codes. The suppression
 * lets this file reach drawer members it could not otherwise see, such as _stickyFooterView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import com.google.gson.internal.ObjectConstructor
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.jsoup.Jsoup as DomParser
import org.jsoup.select.NodeTraversor as NodeWalker
import com.mikepenz.materialdrawer.R
import drawer.ui.resolveAttributes
import drawer.ui.DividerColorResolver as ThemeResolver
import linkify.HtmlRenderer
import linkify.Segmenter
import linkify.TextSink
import com.mikepenz.materialdrawer.model.BaseDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import java.util.TreeSet

object DrawerUtils : ValueSupplier, ObjectConstructor<Any> {

    /**
     * Used by toHexString.
     */
    @JvmField
    val HEX_DIGITS_LOWER: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    /**
     * Used by appendHexByte.
     */
    @JvmField
    val HEX_DIGITS_UPPER: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    @JvmStatic
    fun addStickyDrawerItems(drawer: MaterialDrawerSliderView, container: ViewGroup, onClickListener: View.OnClickListener) {
        // The tag keeps the item on its view so a click can find it again; a disabled item is
        // still shown but gets no listener.
        drawer.stickyDrawerItems.forEach { drawerItem ->
            val view = drawerItem.generateView(container.context, container)
            view.tag = drawerItem
            if (drawerItem.isEnabled) {
                view.setOnClickListener(onClickListener)
            }
            container.addView(view)
            // set the padding on the view
            val paddingVertical = view.context.resources.getDimensionPixelSize(R.dimen.material_drawer_vertical_padding)
            // The dimension is applied as left and right padding only.
            view.setPadding(paddingVertical, 0, paddingVertical, 0)
        }
        // set the padding on the container
        container.setPadding(0, 0, 0, 0)
    }

    @JvmStatic
    public fun getLocaleTags(): String {
        // For default fr_FR the result is "fr-FR, en-US"; for default en_US it is just "en-US",
        // because the US locale is appended only when it differs.
        val locale = java.util.Locale.getDefault()
        val tags = java.lang.StringBuilder()
        val language = locale.language
        if (language != null) {
            tags.append(language)
            val country = locale.country
            if (country != null) {
                tags.append("-").append(country)
            }
        }

        val fallbackLocale = java.util.Locale.US
        if (locale != fallbackLocale) {
            if (tags.isNotEmpty()) {
                tags.append(", ")
            }
            val fallbackLanguage = fallbackLocale.language
            if (fallbackLanguage != null) {
                tags.append(fallbackLanguage)
                val fallbackCountry = fallbackLocale.country
                if (fallbackCountry != null) {
                    tags.append("-").append(fallbackCountry)
                }
            }
        }

        return tags.toString()
    }

    @JvmStatic
    fun appendHexByte(buffer: StringBuilder, byte: Byte) {
        // The mask drops the sign bits that the Byte-to-Int conversion adds, so byte -1 yields
        // "FF" and byte 10 yields "0A".
        buffer.append(HEX_DIGITS_UPPER[byte.toInt().shr(4).and(0xf)])
        buffer.append(HEX_DIGITS_UPPER[byte.toInt().and(0xf)])
    }

    @JvmStatic
    fun toHexString(data: ByteArray): String {
        val len = data.size
        // Two characters per byte; an empty array yields "".
        val buf = CharArray(len shl 1)
        var bufIndex = 0
        for (i in 0 until len) {
            buf[bufIndex++] = HEX_DIGITS_LOWER[data[i].toInt().shr(4).and(0xf)]
            buf[bufIndex++] = HEX_DIGITS_LOWER[data[i].toInt().and(0xf)]
        }
        return String(buf)
    }

    @JvmStatic
    public fun setupStickyFooter(drawer: MaterialDrawerSliderView, onClickListener: View.OnClickListener) {
        val ctx = drawer.context

        // generate the view at the end, if we have a footer to add
        if (drawer.stickyDrawerItems.isNotEmpty()) {
            // The footer is rebuilt only when sticky items exist; otherwise any footer view the
            // drawer already holds is used as is.
            drawer._stickyFooterView = LinearLayout(drawer.context).apply {
                this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                this.orientation = LinearLayout.VERTICAL

                if (drawer.stickyFooterDivider) {
                    addStickyFooterDivider(drawer.context, this)
                }

                // add the sticky drawer items to the view
                addStickyDrawerItems(drawer, this, onClickListener)
            }
        }

        val stickyFooterView = drawer.stickyFooterView
        if (stickyFooterView != null) {
            // create the layoutParams for the footer view
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                this.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1)
            }
            // The id must be set before the list and the shadow can be placed ABOVE it.
            stickyFooterView.id = R.id.material_drawer_sticky_footer
            drawer.addView(stickyFooterView, layoutParams)
            // correctly position the RecyclerView
            val footerParams = drawer.recyclerView.layoutParams as RelativeLayout.LayoutParams
            // Keeps the list ending at the footer's top edge instead of running under it.
            footerParams.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer)
            drawer.recyclerView.layoutParams = footerParams
            // add shadow on top of the footer
            if (drawer.stickyFooterShadow) {
                val shadow = View(ctx).apply {
                    setBackgroundResource(R.drawable.material_drawer_shadow_top)
                }
                // The shadow is as tall as the footer elevation dimension and sits directly above
                // the footer; the drawer keeps a reference to it.
                drawer.addView(shadow, ViewGroup.LayoutParams.MATCH_PARENT, ctx.resources.getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation))
                val shadowParams = shadow.layoutParams as RelativeLayout.LayoutParams
                shadowParams.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer)
                shadow.layoutParams = shadowParams
                drawer.stickyFooterShadowView = shadow
            }
            // Only the bottom padding changes, and only when a footer exists.
            drawer.recyclerView.setPadding(drawer.recyclerView.paddingLeft, drawer.recyclerView.paddingTop, drawer.recyclerView.paddingRight, ctx.resources.getDimensionPixelSize(R.dimen.material_drawer_padding))
        }
    }

    @JvmStatic
    fun stripHtmlTags(html: String): String {
        // The 512 extra chars give room to grow; the result is whatever HtmlRenderer writes into
        // sb.
        val sb = StringBuilder(html.length + 512)
        HtmlRenderer(html, sb, false).render()
        return sb.toString()
    }

    @JvmStatic
    fun htmlToPlainText(html: String): String {
        // Only the body is walked, so text in the head is dropped; afterwards U+FFFC and U+00A0
        // each become a plain space.
        val doc = DomParser.parse(html)
        val root = doc.body()
        val out = TextSink()
        NodeWalker.traverse(out, root)
        return out.toString()
            .replace(0xFFFC.toChar(), ' ')
            .replace(0xA0.toChar(), ' ') // nbsp
    }

    @JvmStatic
    fun addStickyFooterDivider(ctx: Context, container: ViewGroup) {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val divider = LinearLayout(ctx).apply {
            this.minimumHeight = ctx.resources.getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_divider)
            this.orientation = LinearLayout.VERTICAL
            val themeResolver = ThemeResolver(ctx)
            // resolveAttributes must return a Number here, or the cast throws ClassCastException.
            this.setBackgroundColor((resolveAttributes(ctx, R.styleable.MaterialDrawerSliderView, R.attr.materialDrawerStyle, R.style.Widget_MaterialDrawerStyle, themeResolver) as Number).toInt())
        }
        container.addView(divider, layoutParams)
    }

    @JvmStatic
    fun toPreHtml(text: String): String {
        val segmenter = Segmenter(text)
        // out is the segmenter's own builder, so flushed text and rendered segments interleave in
        // one buffer in call order.
        val out = segmenter.html
        out.append("<pre class=\"k9mail\">")
        val segments = TextSplitter.split(text)
        for (lt in segments) {
            segmenter.flushUpTo(lt.offset)
            HtmlRenderer(lt, out, true).render()
        }
        // The final flushUpTo(0) runs before the closing tag, so anything it writes lands inside
        // the pre block.
        segmenter.flushUpTo(0)
        out.append("</pre>")
        return out.toString()
    }

    @JvmStatic
    fun kemAlgorithmName(kemAlgorithm: Int): String {
        // Only codes 2 to 6 have names; 0, 1, negatives and anything above 6 give "UNRECOGNIZED".
        // For example, 4 gives "DHKEM_P256_HKDF_SHA256".
        return when (kemAlgorithm) {
            2 -> "KEM_UNKNOWN"
            3 -> "DHKEM_X25519_HKDF_SHA256"
            4 -> "DHKEM_P256_HKDF_SHA256"
            5 -> "DHKEM_P384_HKDF_SHA384"
            6 -> "DHKEM_P521_HKDF_SHA512"
            else -> "UNRECOGNIZED"
        }
    }

    @JvmStatic
    fun onStickyItemClicked(drawer: MaterialDrawerSliderView, drawerItem: IDrawerItem<*>, view: View, miniDrawer: Boolean?) {
        var consumed = false

        if (drawerItem.isSelectable) {
            // The footer selection is cleared and the list selection dropped, so only the clicked
            // footer view stays selected.
            drawer.resetStickyFooterSelection()

            // mark the item as active/selected
            view.isActivated = true
            view.isSelected = true

            drawer.selectExtension.deselect()

            // remember the position of the clicked view inside the sticky footer
            if (drawer.stickyFooterView != null && drawer.stickyFooterView is LinearLayout) {
                val stickyFooterView = drawer.stickyFooterView as LinearLayout
                val childCount = stickyFooterView.childCount
                var i = 0
                // Views are matched by identity; if the view is not a direct child,
                // currentStickyFooterSelection keeps its old value.
                while (i < childCount) {
                    if (stickyFooterView.getChildAt(i) === view) {
                        drawer.currentStickyFooterSelection = i
                        break
                    }
                    i++
                }
            }
        }

        // With null nothing is invoked and the drawer stays open. With false no listener runs and
        // the drawer closes. With true the item listener runs first, then the drawer listener,
        // whose result replaces the item's whenever it is set.
        if (miniDrawer != null) {
            if (miniDrawer) {
                if (drawerItem is BaseDrawerItem<*, *>) {
                    val baseItem: BaseDrawerItem<*, *> = drawerItem
                    // -1 is passed as the position because footer items are not in the list
                    // adapter.
                    consumed = baseItem.onDrawerItemClickListener?.invoke(view, drawerItem, -1) ?: false
                }

                if (drawer.onDrawerItemClickListener != null) {
                    consumed = drawer.onDrawerItemClickListener?.invoke(view, drawerItem, -1) ?: false
                }
            }

            // the click was not consumed by a listener
            if (!consumed) {
                drawer.closeDrawerDelayed()
            }
        }
    }

    /**
     * A new, empty TreeSet each call; it uses natural ordering, so adding elements that are not
     * mutually comparable throws.
     */
    override fun construct(): Any = TreeSet<Any>()

    override fun get(): Any {
        // reading the registry makes sure it is loaded
        val flags = FlagRegistry.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zza()
    }
}
