package ui.blend

/** The picture's size (O, P) and centre (Q, R) that the template crop confirmed last. */
@JvmField
var O = 0f

@JvmField
var P = 0f

@JvmField
var Q = 0f

@JvmField
var R = 0f
