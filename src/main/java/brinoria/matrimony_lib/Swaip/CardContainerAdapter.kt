/*
 * Bridges a data source to a card stack: subclasses supply items, views and a count, while the
 * swipe and append calls are forwarded to whichever container is attached.
 */
package brinoria.matrimony_lib.Swaip

import android.view.View

/**
 * Feeds the cards of a CardContainer. The container asks for more data through loadMoreData (with
 * isLoading set) when its last card is gone; swipeLeft and swipeRight swipe the top card away as a drag
 * would, and notifyAppendData shows cards for items added since the stack was built.
 */
abstract class CardContainerAdapter {
    var isLoading = false
    /**
     * Internal, so only this module can attach a container; while it is null, swipeLeft,
     * swipeRight and notifyAppendData do nothing.
     */
    internal var container: CardContainer? = null

    abstract fun getItem(position: Int): Any

    abstract fun getView(position: Int): View

    abstract fun getCount(): Int

    abstract fun loadMoreData()

    fun swipeLeft() {
        container?.swipeTop(false)
    }

    fun swipeRight() {
        container?.swipeTop(true)
    }

    fun notifyAppendData() {
        container?.appendCards()
    }
}
