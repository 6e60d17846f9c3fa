/*
 * Builds ViewPager pages from a list of image paths, using YmageBrowserGif for paths ending in
 * .gif or .GIF and YmageBrowserSSIV for all others. Each page is added to the container and
 * returned as its own key, so isViewFromObject matches by equality and destroyItem simply removes
 * it. Click and long-click lambdas read the adapter's listeners when fired, but the leave listener
 * is copied into each page at creation.
 */
package com.renrilix.ymage.browser

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class YmageBrowserAdapter(_list: ArrayList<String>, _snaps: ArrayList<String>) : PagerAdapter() {
    private val data = _list
    /**
     * Snaps are kept only when their count matches the paths; otherwise the list is empty and
     * every page gets an empty string as its snap.
     */
    private val snaps = if (data.size != _snaps.size) ArrayList() else _snaps

    //Listeners
    private var onClickListener: ((_path: String, _pos: Int) -> Unit)? = null

    private var onLongClickListener: ((_path: String, _pos: Int) -> Unit)? = null

    private var onLeaveListener: ((_deltaY: Float, _vertical: Boolean) -> Unit)? = null

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount() = data.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        if (data[position].endsWith(".gif") || data[position].endsWith(".GIF")) {
            YmageBrowserGif(container.context).apply {
                setSrc(data[position], if (snaps.isNotEmpty()) snaps[position] else "")
                setOnClickListener { onClickListener?.invoke(data[position], position) }
                setOnLongClickListener {
                    // When the gif view sets ignoreLong, the press is still consumed by returning
                    // true but is not reported.
                    if (!ignoreLong) {
                        this@YmageBrowserAdapter.onLongClickListener?.invoke(data[position], position)
                    }
                    true
                }
                // Passes the current value, so a leave listener set later never reaches pages
                // already created.
                setOnLeaveListener(onLeaveListener)
                container.addView(this)
            }
        } else {
            YmageBrowserSSIV(container.context).apply {
                setSrc(data[position], if (snaps.isNotEmpty()) snaps[position] else "")
                setOnClickListener { onClickListener?.invoke(data[position], position) }
                setOnLongClickListener {
                    this@YmageBrowserAdapter.onLongClickListener?.invoke(data[position], position)
                    true
                }
                setOnLeaveListener(onLeaveListener)
                container.addView(this)
            }
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    fun setOnClickListener(listener: ((_path: String, _pos: Int) -> Unit)) {
        onClickListener = listener
    }

    fun setOnLongClickListener(listener: ((_path: String, _pos: Int) -> Unit)) {
        onLongClickListener = listener
    }

    fun setOnLeaveListener(listener: ((_deltaY: Float, _vertical: Boolean) -> Unit)) {
        onLeaveListener = listener
    }
}
