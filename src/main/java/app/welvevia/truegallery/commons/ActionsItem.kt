package app.welvevia.truegallery.commons

/** A card of the TV gallery's action row (1 Play, 2 Cancel). */
class ActionsItem(val id: Int, val title: String)
