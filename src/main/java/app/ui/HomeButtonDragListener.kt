/*
 * Drags the floating home button with the finger inside its parent, and decides on release whether
 * the gesture was a drag, a long press, a tap or a double tap. ACTION_DOWN records the
 * finger-to-view offset, ACTION_MOVE clamps and applies the position once past the touch slop, and
 * ACTION_UP saves the position under home_button_x and home_button_y before dispatching. Every
 * event is consumed.
 */
package app.ui

import android.content.SharedPreferences
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.jalrodex.game.MainActivity

/**
 * 主页按钮触摸监听：拖动移位（限于父视图内），区分短按点击与拖动，双击恢复默认位置
 */
internal class HomeButtonDragListener(
    private val prefs: SharedPreferences,
    private val activity: MainActivity
) : View.OnTouchListener {
    /**
     * Offset from the finger's raw screen position to the view's x and y, so that while dragging
     * the view keeps the same spot under the finger.
     */
    private var dX = 0f
    private var dY = 0f

    // 点击与拖动判定
    private var lastClickTime = 0L
    /**
     * Stays ACTION_DOWN while the finger moves only within the slop, because those moves return
     * early; only in that case does the release count as a tap.
     */
    private var lastAction = 0
    private var moved = false
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 来察初按坐标，算出点位之差，以备平移
                dX = view.x - event.rawX
                dY = view.y - event.rawY
                lastAction = MotionEvent.ACTION_DOWN
                moved = false

                // 放大并抬高，示按下之态
                view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start()
                view.elevation = 16f

                return true
            }

            // Until the first real move, the view has not moved, so the slop check measures
            // distance from the press point; for example, with a 16 px slop a 10 px shift returns
            // early and can still become a tap.
            MotionEvent.ACTION_MOVE -> {
                // 计算新的位置坐标
                var newX = event.rawX + dX
                var newY = event.rawY + dY
                // 未越过触摸阈值的微移仍算点击
                if (!moved && Math.hypot((newX - view.x).toDouble(), (newY - view.y).toDouble()) < touchSlop) return true

                // 边界检查
                val parentView = view.parent as View
                val maxX = parentView.width.toFloat() - view.width
                val maxY = parentView.height.toFloat() - view.height

                // 确保按钮不会移出父视图边界
                newX = newX.coerceIn(0f, maxX)
                newY = newY.coerceIn(0f, maxY)

                // 更新按钮位置
                view.x = newX
                view.y = newY

                lastAction = MotionEvent.ACTION_MOVE
                // A move past the touch slop counts as a drag, so that gesture is saved and never
                // treated as a tap.
                moved = true
            }

            MotionEvent.ACTION_UP -> {
                // 归复弹起之效
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start()
                view.elevation = 8f

                // 保存当前位置到SharedPreferences
                val editor = prefs.edit()
                editor.putFloat("home_button_x", view.x)
                editor.putFloat("home_button_y", view.y)
                editor.apply()

                // 察之是否真个拖过
                if (moved) {
                    Toast.makeText(activity, "位置已保存", Toast.LENGTH_SHORT).show()
                } else if (event.eventTime - event.downTime >= ViewConfiguration.getLongPressTimeout()) {
                    // 按住未动超过长按时限，交给长按处理（本监听消费全部触摸，系统不会触发长按）
                    view.performLongClick()
                } else if (lastAction == MotionEvent.ACTION_DOWN) {
                    // lastClickTime is set only on taps, so a tap coming less than 500 ms after
                    // the previous tap resets the position; taps 400 ms apart reset it, and taps
                    // 600 ms apart both click.
                    val currentTime = System.currentTimeMillis()

                    // 若两次点击之距少于五百毫秒，视为双击
                    if (currentTime - lastClickTime < 500) {
                        // 双击恢复默认位置
                        val parentView = view.parent as View
                        // Right edge, vertically centered: a 1080x1920 parent and a 150x150 button
                        // give (930, 885).
                        val defaultX = (parentView.width - view.width).toFloat()
                        val defaultY = (parentView.height - view.height) / 2f

                        view.animate()
                            .x(defaultX)
                            .y(defaultY)
                            .setDuration(300)
                            .start()

                        // 保存默认位置
                        val defaultEditor = prefs.edit()
                        defaultEditor.putFloat("home_button_x", defaultX)
                        defaultEditor.putFloat("home_button_y", defaultY)
                        defaultEditor.apply()

                        Toast.makeText(activity, "已恢复默认位置", Toast.LENGTH_SHORT).show()
                    } else {
                        // 单击处理
                        view.performClick()
                    }

                    lastClickTime = currentTime
                }

                lastAction = MotionEvent.ACTION_UP
                return true
            }
        }

        return true
    }
}
