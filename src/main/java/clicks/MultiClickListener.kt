package clicks

/** My files' add sheet's document row is the MiddlePageFragment branch of the merged dalnetia.listener.DialogClickListener. */
typealias MultiClickListener = dalnetia.listener.DialogClickListener
