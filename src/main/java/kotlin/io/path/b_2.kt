/*
 * Creates a new one-shot vibration effect on each call to e.
 */
package kotlin.io.path

import android.os.VibrationEffect

/**
 * 返回桌面的触感：30 ms 单次振动，默认强度（API 26 起）
 */
object b_2 {
    @JvmStatic
    fun e(): VibrationEffect = VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE)
}
