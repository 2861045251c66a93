/*
 * Retrofit endpoint declarations for the turntable game. One pair of calls loads the current value
 * and the other pair completes a round, each in a plain and a bigger form. Every call posts a
 * prebuilt body with a sign header and emits the result wrapped in RespDTO.
 */
package app.turntable.api

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.game_turntable.data.GameFinishResult
import com.zaltavia.game_turntable.data.GameValueBiggerResult
import com.zaltavia.game_turntable.data.GameValueResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import okhttp3.RequestBody

interface GameApi {

	/**
	 * 获得当前弹出值
	 */
	@POST("http://user.api.turntable.example/game/turnTableView")
	fun getGameValue(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<GameValueResult>>

	/**
	 * 完成当前战局
	 */
	@POST("http://user.api.turntable.example/game/turnTable")
	fun finishGame(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<GameFinishResult>>

	/**
	 * 获得当前弹出值
	 */
	@POST("http://user.api.turntable.example/bigger/turnTableView")
	fun getBiggerValue(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<GameValueBiggerResult>>

	/**
	 * 完成当前战局
	 */
	@POST("http://user.api.turntable.example/bigger/turnTableComplete")
	fun finishBiggerGame(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<GameFinishResult>>
}
