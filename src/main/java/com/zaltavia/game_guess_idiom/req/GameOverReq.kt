/*
 * Holds game-over values; multiple defaults to 1, bigger to 0.
 */
package com.zaltavia.game_guess_idiom.req

data class GameOverReq(
    val correct: Int,
    val multiple: Int?= 1,
    val addition_type: Int,
    val addition_coin: Int,
    val request_time: Int,
    val bigger: Int?= 0
    )
