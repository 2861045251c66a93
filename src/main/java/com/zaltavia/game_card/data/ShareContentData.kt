package com.zaltavia.game_card.data

/** The share settings that the share-config call answers; no caller reads a field yet. */
class ShareContentData
