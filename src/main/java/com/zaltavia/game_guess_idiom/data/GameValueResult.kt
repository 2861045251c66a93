/*
 * Wraps an IdiomResult as the busData payload of a response.
 */
package com.zaltavia.game_guess_idiom.data

class GameValueResult(val busData: IdiomResult)
