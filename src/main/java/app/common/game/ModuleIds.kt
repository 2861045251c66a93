package app.common.game

/** Ids the game screens hand their base: titleId, the title string of a screen without a toolbar (none). */
object ModuleIds {
    const val titleId = 0
}
