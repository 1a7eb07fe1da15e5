package brinoria.matrimony_lib.Swaip

/**
 * Callbacks for swipe events; the model is the adapter's item, untyped, so callers must cast it.
 */
interface CardListener {

    fun onSwipeCompleted()

    fun onSwipeCancel(position: Int, model: Any)

    fun onRightSwipe(position: Int, model: Any)

    fun onLeftSwipe(position: Int, model: Any)

    fun onItemShow(position: Int, model: Any)
}
