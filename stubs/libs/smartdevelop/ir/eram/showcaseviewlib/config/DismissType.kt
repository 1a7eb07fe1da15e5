/*
 * Stand-in for the showcase view library's DismissType (smartdevelop.ir.eram.showcaseviewlib.config),
 * which no registry serves: the one way the app dismisses a guide, a tap outside its message.
 */
package smartdevelop.ir.eram.showcaseviewlib.config

/**
 * Lacks anywhere and targetView.
 */
enum class DismissType {
    outside
}
