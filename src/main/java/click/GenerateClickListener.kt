package click

/** The random-password dialog's generate button is kind 2 of the merged app.listeners.ActionClickListener. */
typealias GenerateClickListener = app.listeners.ActionClickListener
