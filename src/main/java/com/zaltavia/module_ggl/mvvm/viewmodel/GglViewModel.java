/*
 * Sends game-over results and fetches game values through GglModel, and delivers each response's
 * BusData to a single-shot live event. Callers must first get the events from observeGameOver and
 * observeGameValue, because the response handlers post into those fields directly.
 */
package com.zaltavia.module_ggl.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zaltavia.frame.api.config.ConfigManager;
import com.zaltavia.frame.api.dto.RespDTO;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.frame.common.event.SingleLiveEvent;
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel;
import com.zaltavia.module_ggl.data.GameOverResult;
import com.zaltavia.module_ggl.data.GameValueResult;
import com.zaltavia.module_ggl.req.GameOverReq;
import com.zaltavia.utils.ToastUtil;

import com.zaltavia.frame.api.observer.BaseObserver;
import app.common.ggl.mvvm.model.GglModel;

public class GglViewModel extends BaseViewModel<GglModel> {

    public static String TAG = "GglViewModel";

    private SingleLiveEvent<GameOverResult.BusData> gameOverEvent;
    private SingleLiveEvent<GameValueResult.BusData> gameValueEvent;

    public GglViewModel(@NonNull Application application, GglModel model) {
        super(application, model);
    }

    public void submitGameOver(int type,int score,int integer_money) {
        // The sign is the plain integer sum of money, user ID, numeric app ID and 100; for money
        // 50, user 1000 and app ID "7" it is 1157. parseInt throws if the app ID is not numeric.
        int sign = integer_money;
        sign += TokenManager.INSTANCE.getUseID();
        sign += Integer.parseInt(ConfigManager.INSTANCE.getAppId());
        sign += 100;
        ((GglModel) mModel).postGameOver(new GameOverReq(type,score, integer_money,sign)).doOnSubscribe(this).subscribe(new BaseObserver<RespDTO<GameOverResult>>() {
            @Override
            public void onNext(RespDTO<GameOverResult> result) {
                int coin_status = result.data.getBusData().getCoin_status();
                // Statuses -1 and -3 only add a toast; the result is posted to gameOverEvent in
                // every case.
                if (coin_status == -1) {
                    ToastUtil.showToast("未配置");
                }
                if (coin_status == -3) {
                    ToastUtil.showToast("今日已抢完，请明日再来");
                }
                gameOverEvent.postValue(result.data.getBusData());
            }
        });
    }

    public void loadGameValue() {
        ((GglModel) mModel).getGameValue().doOnSubscribe(this).subscribe(new BaseObserver<RespDTO<GameValueResult>>() {
            @Override
            public void onNext(RespDTO<GameValueResult> result) {
                gameValueEvent.postValue(result.data.getBusData());
            }
        });
    }

    public SingleLiveEvent<GameOverResult.BusData> observeGameOver() {
        // Keeping the returned event in the field makes later postValue calls reach the same
        // instance the observer holds.
        return gameOverEvent = createLiveData(gameOverEvent);
    }

    public SingleLiveEvent<GameValueResult.BusData> observeGameValue() {
        return gameValueEvent = createLiveData(gameValueEvent);
    }
}
