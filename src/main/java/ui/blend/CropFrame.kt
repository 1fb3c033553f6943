package ui.blend

/** The picture's size and centre that the template crop confirmed last. */
@JvmField
var cropWidth = 0f

@JvmField
var cropHeight = 0f

@JvmField
var cropCenterX = 0f

@JvmField
var cropCenterY = 0f
