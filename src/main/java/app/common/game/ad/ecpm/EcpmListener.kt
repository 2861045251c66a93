package app.common.game.ad.ecpm

import earn.health.eat.SkinDialog

/** What EcpmHelper's dialog reports: getEcpm(ecpm) after a rewarded video, close() when closed. */
interface EcpmListener : SkinDialog.SkinDialogListener
