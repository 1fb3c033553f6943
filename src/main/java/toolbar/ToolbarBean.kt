package toolbar

/**
 * What a page's toolbar shows: the title, the right button's text (none when empty), the right
 * button's background (a drawable name, none when empty) and its text colour (a colour resource).
 */
class ToolbarBean(
    val title: String,
    val rightText: String,
    val rightBackground: String,
    val rightTextColor: Int
)
