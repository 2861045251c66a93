/*
 * Pairs a presenter with a view for the idiom game. The view receives its presenter through
 * setPresenter. Each of the presenter's three requests has a matching success callback on the view
 * and an error callback that carries a message.
 */
package guess.idiom.game

import com.zaltavia.game_guess_idiom.data.GameValueInitResult
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.game_guess_idiom.data.GaneValueFinishResult

abstract interface GameValueContract {
    interface GamePresenter{
        fun loadGameValue()
       fun loadGameInit()
       /**
        * multiple defaults to 1 when a caller leaves it out.
        */
       fun onGameFinish(correct: Int,  multiple: Int? = 1, addition_type: Int,addition_coin: Int,bigger: Int)
    }
    interface GameView{
        fun setPresenter(mPresenter: GamePresenter)
        fun showGameValue(mGameValueResult: GameValueResult)
        fun onGameValueError(msg: String?)

        fun showGameFinish(mGaneVakueFinishResult: GaneValueFinishResult)
        fun onGameFinishError(msg: String?)
        fun showGameInit(mGameValueInitResult: GameValueInitResult)
        fun onGameInitError(msg: String?)
    }
}
