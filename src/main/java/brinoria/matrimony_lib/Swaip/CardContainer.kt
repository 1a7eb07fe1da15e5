/*
 * Keeps at most three adapter views inflated at once, each wrapped in a card and added beneath the
 * others, so the last child of mainContainer is the top card. position and added bound that
 * window: cards cover adapter positions from position up to added minus one. Touch flows from
 * onInterceptTouchEvent, which claims a horizontal drag past the touch slop, to onTouchEvent,
 * which moves the top card and on release either swipes it or springs it back. swipeTop advances
 * position, notifies the listener, refills the stack and asks the adapter to load more once the
 * stack runs empty.
 */
package brinoria.matrimony_lib.Swaip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import brinoria.matrimony_lib.R

/**
 * A stack of swipeable cards (layout mat_card_container; each card is a mat_card_pose holding the
 * adapter's view). The top card follows a drag; let go past a third of the width it leaves to that side
 * (onRightSwipe / onLeftSwipe, then onSwipeCompleted and onItemShow for the next card), else it returns
 * (onSwipeCancel).
 */
class CardContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mainContainer: ViewGroup
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var adapter: CardContainerAdapter? = null
    private var listener: CardListener? = null
    private var margin = 0
    private var position = 0 // the adapter position of the top card
    private var added = 0 // adapter positions below this have a card
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    init {
        LayoutInflater.from(context).inflate(R.layout.mat_card_container, this, true)
        mainContainer = findViewById(R.id.mainContainer)
    }

    fun setAdapter(adapter: CardContainerAdapter) {
        this.adapter = adapter
        adapter.container = this
        // Resets the window so the stack is rebuilt from position 0 for the new adapter.
        mainContainer.removeAllViews()
        position = 0
        added = 0
        appendCards()
    }

    fun setOnCardActionListener(listener: CardListener) {
        this.listener = listener
    }

    fun setMargin(margin: Int) {
        // Only cards inflated after this call get the new margin; existing ones keep theirs.
        this.margin = margin
    }

    /** Adds cards for the adapter's items that have none, under the ones shown; a new top card is shown. */
    internal fun appendCards() {
        val adapter = adapter ?: return
        val wasEmpty = mainContainer.childCount == 0
        // Example: with position 4, added 5 and ten items, cards are added for 5 and 6, and the
        // loop stops when added reaches 7, keeping three cards.
        while (added < adapter.getCount() && added < position + STACK) {
            val card = LayoutInflater.from(context).inflate(R.layout.mat_card_pose, mainContainer, false)
            (card.layoutParams as MarginLayoutParams).setMargins(margin, margin, margin, margin)
            card.findViewById<ViewGroup>(R.id.frame).addView(adapter.getView(added))
            // Index 0 draws it first, so the last child stays the card that topCard returns.
            mainContainer.addView(card, 0)
            added++
        }
        // onItemShow fires here only when the stack was empty before, as after setAdapter or a
        // refill from loadMoreData; otherwise swipeTop announces the next card itself.
        if (wasEmpty && mainContainer.childCount > 0) listener?.onItemShow(position, adapter.getItem(position))
    }

    private fun topCard(): View? = if (mainContainer.childCount > 0) mainContainer.getChildAt(mainContainer.childCount - 1) else null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            // Only horizontal movement counts, so vertical scrolls still pass to the parent until
            // the slop is exceeded.
            MotionEvent.ACTION_MOVE -> if (topCard() != null && Math.abs(event.rawX - downX) > touchSlop) {
                dragging = true
                // Stops a scrolling parent from taking the rest of the gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Returning true once dragging sends the following events to onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no card left, the event is not consumed.
        val card = topCard() ?: return false
        // Raw screen coordinates keep dx independent of the card's own translation.
        val dx = event.rawX - downX
        when (event.actionMasked) {
            // Reached when the touch starts on the container and no child takes it.
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                card.translationX = dx
                card.translationY = event.rawY - downY
                // Tilt grows with the drag: half the width gives 7.5 degrees.
                card.rotation = dx / width * 15
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Example: on a 900-pixel-wide view the threshold is 300, so a release at dx 320
                // swipes right and one at -250 springs back.
                if (Math.abs(dx) > width / 3f) {
                    swipeTop(dx > 0)
                } else {
                    card.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(200).start()
                    listener?.onSwipeCancel(position, adapter!!.getItem(position))
                }
            }
        }
        return true
    }

    /** Swipes the top card off to the right or the left and moves the stack on. */
    internal fun swipeTop(right: Boolean) {
        val adapter = adapter ?: return
        val card = topCard() ?: return
        // Kept because position moves on before the listener is told which item left.
        val swiped = position
        // The card leaves the stack at once and is drawn on the overlay while it flies out.
        mainContainer.overlay.add(card)
        // When the 200 ms flight ends the card is removed from the overlay, so nothing holds it
        // afterward.
        card.animate().translationX(if (right) width * 1.5f else -width * 1.5f).rotation(if (right) 30f else -30f)
            .setDuration(200).withEndAction { mainContainer.overlay.remove(card) }.start()
        // Raising position lets appendCards add one more card at the bottom.
        position++
        if (right) listener?.onRightSwipe(swiped, adapter.getItem(swiped)) else listener?.onLeftSwipe(swiped, adapter.getItem(swiped))
        listener?.onSwipeCompleted()
        // A listener that set a new adapter has rebuilt the stack already.
        if (this.adapter !== adapter || position != swiped + 1) return
        // Checked before refilling: if cards remain, only the next one needs announcing, while an
        // empty stack is announced by appendCards if it refills it.
        val stillShown = mainContainer.childCount > 0
        appendCards()
        if (stillShown) {
            listener?.onItemShow(position, adapter.getItem(position))
        } else if (mainContainer.childCount == 0 && !adapter.isLoading) {
            adapter.isLoading = true
            adapter.loadMoreData()
        }
    }

    companion object {
        /**
         * Number of cards kept inflated at once, top card included.
         */
        private const val STACK = 3
    }
}
