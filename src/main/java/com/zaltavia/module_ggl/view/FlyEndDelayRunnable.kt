package com.zaltavia.module_ggl.view

/** Runs after the last coin has landed: tells the layout's listener that the flight is over. */
class FlyEndDelayRunnable(val listener: FlyEndListener) : Runnable {

    override fun run() {
        listener.runnable.layout.coinFlyListener?.endFly()
    }
}
