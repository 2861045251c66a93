/*
 * Pairs the turntable view with its presenter. The presenter loads values and finishes rounds,
 * then pushes results or error messages back through View. Each presenter calls attachPresenter
 * from its constructor.
 */
package app.turntable.presenter

import com.zaltavia.game_turntable.data.GameFinishResult
import com.zaltavia.game_turntable.data.GameValueBiggerResult
import com.zaltavia.game_turntable.data.GameValueResult

interface TurntableContract {

    interface View{
        fun showLoadError(msg:String?)
        fun showGameValue(mGameValueResult: GameValueResult)
        fun showFinishError(msg:String?)
        fun showFinishResult(mGameValueResult: GameFinishResult)
        fun attachPresenter(mPresenter: Presenter)
        fun showBiggerValue(mGameValueResult: GameValueBiggerResult)
    }

    /** The view as TurntableFragment names it; the presenters take View. */
    interface View2 : View

    interface Presenter{
        fun requestGameValue()
        /**
         * Both presenters forward bigger as the last GameOverReq field.
         */
        fun finishGame(id :Int, multiple : Int,addition_type : Int, addition_coin : Int, bigger : Int)
    }
}
